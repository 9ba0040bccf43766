/*
 * Maps a stored city to a list row, with the selection flag supplied by the caller.
 */
package app.di2

import ru.telnelio.wine.service.database.entity.CityEntity

fun CityEntity.toCityItem(isSelected: Boolean): SelectCityItem = SelectCityItem(
    name,
    shortName,
    isSelected,
)
