package app.util2

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * Функция расширения для добавления знака рубля к строке.
 */
fun String.addRubleSign(): String {
    // A space goes before the sign, so "100" becomes "100 ₽".
    return "$this \u20BD"
}

fun String.capitalizeFirst():String {
    if (this.isNotEmpty()) {
        val firstChar = this[0]
        // titlecase differs from uppercase for digraph letters, for example 'ǆ' becomes 'ǅ', not
        // 'Ǆ'.
        return (if (Character.isLowerCase(firstChar)) firstChar.titlecase() else firstChar.toString()) + this.substring(1)
    }
    return this
}

/**
 * Из строки в спан
 * */
fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/**
 * Returns true if the string is not made only of Cyrillic letters and spaces,
 * optionally joined by hyphens.
 */
fun String.isNotCyrillic(): Boolean {
    // Cyrillic letters and spaces with optional parts separated by hyphens.
    val cyrillicPattern =
        "^[\\u0400-\\u04FF\\s]+(-[\\u0400-\\u04FF\\s]+)*\$"
            .toRegex()
    // Check if the value matches the Cyrillic pattern.
    return !cyrillicPattern.matches(this)
}


/**
 * Функция расширения для вычисления MD5-хэша строки.
 * Эта функция берет строку и возвращает ее MD5-хэш в виде шестнадцатеричной строки.
 *
 * Пример использования:
 * val inputString = "example string"
 * val md5Hash = inputString.md5Hash()
 */
fun String.md5Hash(): String {
    val md = MessageDigest.getInstance("MD5") // Создание экземпляра MessageDigest для алгоритма MD5
    val digest = md.digest(this.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8)) // Вычисление MD5-хэша байтового представления строки в нижнем регистре
    // Signum 1 keeps the value positive even when the first byte's high bit is set, so no '-'
    // appears.
    val number = BigInteger(1, digest) // Преобразование байтового массива в BigInteger
    val md5 = number.toString(16) // Преобразование BigInteger в шестнадцатеричную строку
    return md5.padStart(32, '0') // Дополнение нулями слева до 32 символов
}

/**
 * Возвращает строку из первых и последних четырёх символов, если она длиннее восьми.
 */
fun String.maskMiddle(): String {
    val maxLength = 8

    if (this.length <= maxLength) {
        return this
    }

    val start = this.substring(0, maxLength / 2)
    // Only the first and last 4 characters are kept, with no mask character, so "1234567890AB"
    // becomes "123490AB".
    val end = this.substring(this.length - maxLength / 2)
    return "$start$end"
}
