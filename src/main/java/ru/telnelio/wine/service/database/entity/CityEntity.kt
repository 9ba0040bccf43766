/*
 * Holds a city's names, description, coordinates and flags; every property has a default, so an
 * empty instance can be built.
 */
package ru.telnelio.wine.service.database.entity

data class CityEntity(
    var id: Int = 0,

    var shortName: String = "",

    var name: String = "",

    var nameIn: String = "",

    var miniDesc: String? = null,

    var latitude: Double = 0.00,

    var longitude: Double = 0.00,

    var global: Boolean = false,

    var sort: Int? = null
) {
    companion object
}
