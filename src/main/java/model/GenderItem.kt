package model

/**
 * A gender the registration offers: its name and the code the server knows it by ('M', 'F').
 */
data class GenderItem(val name: String, val code: Char)
