package ru.telnelio.wine.service.database.entity

import ru.telnelio.wine.service.repository.entities.api.cities.CityApi

/**
 * location is read as "latitude,longitude"; a missing or broken one leaves both at 0.
 */
fun CityApi.toEntity(): CityEntity {
    val coordinates = location?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
    return CityEntity(
        id = id,
        shortName = shortName.orEmpty(),
        name = name.orEmpty(),
        nameIn = nameIn.orEmpty(),
        miniDesc = miniDesc,
        latitude = coordinates?.getOrNull(0) ?: 0.0,
        longitude = coordinates?.getOrNull(1) ?: 0.0,
        global = global,
        sort = sort
    )
}
