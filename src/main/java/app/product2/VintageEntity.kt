package app.product2

/**
 * Year is kept as a String; available and reserved are separate, independent flags.
 */
data class VintageEntity(
    val bitrixId: Long,         // ID винтажа в системе Bitrix
    val year: String,           // Год урожая
    val available: Boolean,     // Доступен ли этот винтаж
    val reserved: Boolean       // Зарезервирован ли этот винтаж
)
