package app.di2

import city.CityEntity

/**
 * Maps name to the row text; shortName becomes the stable item id.
 */
fun CityEntity.toCityItem(isSelected: Boolean): SelectCityItem = SelectCityItem(
    name,
    shortName,
    isSelected,
)
