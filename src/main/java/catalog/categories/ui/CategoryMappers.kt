/*
 * Converts CategoryApi records to two UI models with the same field mapping: toSubcategoryItem
 * yields CategoryItem and toCategoryItem yields CategorySubItem.
 */
package catalog.categories.ui

import category.CategoryItem
import category.CategorySubItem
import ru.telnelio.wine.service.repository.entities.api.categories.CategoryApi

/**
 * Null strings become empty, and a non-empty image path gets staticUrl prepended, so "a.png" with
 * staticUrl "S/" becomes "S/a.png".
 */
fun CategoryApi.toSubcategoryItem(staticUrl: String) =
    CategoryItem(
        id = id,
        name = name ?: "",
        deeplink = deeplink ?: "",
        image = image?.let { if (it.isNotEmpty()) "$staticUrl$it" else "" } ?: "",
        subCat = subCat,
        fromFrontImageFlag = fromFrontImageFlag,
        backgroundColor = backgroundColor ?: "",
        textColor = textColor ?: "",
        longBlock = longBlock,
        backgroundImage = backgroundImage?.let { if (it.isNotEmpty()) "$staticUrl$it" else "" } ?: "",
    )

/**
 * The other fields are copied unchanged, and backgroundImage follows the same prefix rule as
 * image.
 */
fun CategoryApi.toCategoryItem(staticUrl: String) =
    CategorySubItem(
        id = id,
        name = name ?: "",
        deeplink = deeplink ?: "",
        image = image?.let { if (it.isNotEmpty()) "$staticUrl$it" else "" } ?: "",
        subCat = subCat,
        fromFrontImageFlag = fromFrontImageFlag,
        backgroundColor = backgroundColor ?: "",
        textColor = textColor ?: "",
        longBlock = longBlock,
        backgroundImage = backgroundImage?.let { if (it.isNotEmpty()) "$staticUrl$it" else "" } ?: "",
    )
