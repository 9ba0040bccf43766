package catalog.categories.ui

import app.catalog.model.ListItem

data class CategoriesViewState(
    val isLoaded: Boolean = false,
    val items: List<ListItem> = emptyList(),
    val productsInCard: List<ListItem> = emptyList(),
    val isGravitySent: Boolean = false,
    val favoritesIds: List<String> = emptyList()
)
