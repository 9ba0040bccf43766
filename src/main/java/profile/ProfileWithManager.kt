package profile

import ru.telnelio.wine.service.database.entity.profile.ProfileEntity
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity

/**
 * Профиль пользователя и его менеджер.
 */
data class ProfileWithManager(
    /**
     * Данные пользователя.
     */
    val profile: ProfileEntity,
    /**
     * Менеджер пользователя.
     */
    val manager: ProfileManagerEntity?
)
