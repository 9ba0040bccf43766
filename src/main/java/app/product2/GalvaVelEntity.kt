/*
 * Immutable value holding five required strings, compared by value as a data class.
 */
package app.product2

data class GalvaVelEntity(
    val comment: String,
    val expertName: String,
    val imageName: String,
    val position: String,
    val title: String
)
