package format

import java.util.Locale

/**
 * Prices in whole roubles with thousands split by spaces: 12500 gives "12 500 ₽".
 */
fun formatPrice(price: Int): String = String.format(Locale.US, "%,d \u20bd", price).replace(',', ' ')

/**
 * A discount shown as a subtraction: 300 gives "-300 ₽".
 */
fun formatMinusPrice(price: Int): String = "-" + formatPrice(price)
