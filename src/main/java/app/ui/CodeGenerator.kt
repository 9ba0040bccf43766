/*
 * Builds a code string by passing each input character through a fixed substitution table and
 * wrapping the result in random padding. buildCode is the public entry point. encodeChar and
 * substituteChar map one character at a time, and randomChars generates the padding from the
 * alphabet chosen by a CodeCharset.
 */
package app.ui

import java.util.Random

enum class CodeCharset { DEFAULT, NUMBER, NUMBER_SHORT, LOW_CASE }

// Substituted characters wrapped in a random prefix and suffix
fun buildCode(array: List<Char>): String {
    // The layout is 3 random uppercase letters, 2 digits from 3 to 7, the substituted input, then
    // 5 random alphanumerics, so a 4-character input gives 3 + 2 + 4 + 5 = 14 characters.
    return randomChars(3, CodeCharset.LOW_CASE) +
            randomChars(2, CodeCharset.NUMBER_SHORT) +
            array.toList().joinToString(separator = "") { bit ->
                encodeChar(bit)
            } + randomChars(5, CodeCharset.DEFAULT)
}

private fun encodeChar(char: Char): CharSequence {
    return substituteChar(char.toString())
}


/**
 * Only ASCII letters and digits have entries; any other character maps to an empty string, so it
 * is dropped and the code gets shorter by one.
 */
private fun substituteChar(char: String): String {
    return when (char) {
        "A" -> "a"
        "a" -> "E"
        "B" -> "2"
        "b" -> "f"
        "C" -> "w"
        "c" -> "v"
        "D" -> "i"
        "d" -> "S"
        "E" -> "B"
        "e" -> "H"
        "F" -> "m"
        "f" -> "k"
        "G" -> "n"
        "g" -> "t"
        "H" -> "M"
        "h" -> "G"
        "I" -> "x"
        "i" -> "D"
        "J" -> "X"
        "j" -> "h"
        "K" -> "g"
        "k" -> "8"
        "L" -> "b"
        "l" -> "4"
        "M" -> "3"
        "m" -> "r"
        "N" -> "C"
        "n" -> "y"
        "O" -> "1"
        "o" -> "O"
        "P" -> "Z"
        "p" -> "l"
        "Q" -> "Q"
        "q" -> "0"
        "R" -> "W"
        "r" -> "j"
        "S" -> "7"
        "s" -> "U"
        "T" -> "V"
        "t" -> "K"
        "U" -> "Y"
        "u" -> "u"
        "V" -> "z"
        "v" -> "5"
        "W" -> "P"
        "w" -> "A"
        "X" -> "6"
        "x" -> "c"
        "Y" -> "R"
        "y" -> "I"
        "Z" -> "d"
        "z" -> "p"
        "0" -> "F"
        "1" -> "L"
        "2" -> "e"
        "3" -> "q"
        "4" -> "T"
        "5" -> "J"
        "6" -> "9"
        "7" -> "N"
        "8" -> "o"
        "9" -> "s"
        else -> ""
    }
}

/**
 * Draws each character independently from the chosen alphabet using a new Random on every call; a
 * length of 0 yields an empty string.
 */
private fun randomChars(length: Int, charset: CodeCharset): String {
    val random = Random()
    // LOW_CASE draws from the 26 uppercase letters, and every other charset not listed, such as
    // DEFAULT, draws from 62 digits and letters of both cases.
    val chars = when (charset) {
        CodeCharset.NUMBER_SHORT -> "34567"
        CodeCharset.NUMBER -> "0123456789"
        CodeCharset.LOW_CASE -> "QWERTYUIOPASDFGHJKLZXCVBNM"
        else -> "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"
    }
    val sb = StringBuilder()
    for (i in 0 until length) {
        // nextInt(chars.length) returns an index from 0 until the length, so each character of the
        // alphabet is equally likely.
        sb.append(chars[random.nextInt(chars.length)])
    }
    return sb.toString()
}
