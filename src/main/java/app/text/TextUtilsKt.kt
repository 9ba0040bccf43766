/*
 * Provides String and CharSequence helpers that trim, pick or reverse characters and copy them
 * into collections. drop, dropLast and take reject negative counts and clamp to the length.
 * dropLast builds on take, and toList builds on toArrayList, which fills a list through
 * toCollection.
 */
package app.text

import kotlin.random.Random

/**
 * 去掉字符串前面固定数量的字符，返回其余部分
 */
public fun String.drop(i: Int): String {
    require(i >= 0) { "Requested character count $i is less than zero." }
    return this.substring(i.coerceAtMost(length))
}

/**
 * 刪除最後固定數量的字符
 */
public fun String.dropLast(i: Int): String {
    require(i >= 0) { "Requested character count $i is less than zero." }
    // For "abc".dropLast(5), 3 - 5 clamps to 0, so the result is the empty string.
    return take((this.length - i).coerceAtLeast(0))
}

public fun CharSequence.first(): Char {
    if (isEmpty())
        throw NoSuchElementException("Char sequence is empty.")
    return this[0]
}

public fun CharSequence.last(): Char {
    if (isEmpty())
        throw NoSuchElementException("Char sequence is empty.")
    return this[lastIndex]
}

public fun CharSequence.random(random: Random): Char {
    if (isEmpty())
        throw NoSuchElementException("Char sequence is empty.")
    // nextInt(length) yields an index from 0 up to length - 1.
    return this[random.nextInt(length)]
}

/**
 * 將字符序列中的字符倒置，並返回結果字符
 * CharSequence.reversed():
 *
 * 序列的反向列表置換：第一個元素最後，最後一個第一個
 */
public fun CharSequence.reversed(): CharSequence {
    // Returns the reversed StringBuilder copy itself, not a String.
    return StringBuilder(this).reverse()
}

/**
 * `take(n)`返回可以限於大小`n`由`this`
 * 字符串的第一個字符組成。如果`n`超過此字符序列的長度，則返回整個字符序列。
 */
public fun String.take(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return this.substring(0, n.coerceAtMost(length))
}

public fun <C : MutableCollection<in Char>> CharSequence.toCollection(destination: C): C {
    for (item in this)
        destination.add(item)
    return destination
}

public fun CharSequence.toList(): List<Char> {
    // Zero or one character gives a small immutable list, and longer sequences get a new
    // ArrayList.
    when (length) {
        0 -> return emptyList()
        1 -> return listOf(this[0])
        else -> return toArrayList()
    }
}

/** Returns a [ArrayList] of all characters.  */
public fun CharSequence.toArrayList(): List<Char> {
    return toCollection(ArrayList<Char>(length))
}
