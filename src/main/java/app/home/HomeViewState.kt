package app.home

import app.catalog.model.ListItem
import cart.remote.CartSmall
import app.user.InitialDataEntity
import app.user.UserProfileEntity

/**
 * Все состояние, которое доступно пользователю на главном экране
 */
data class HomeViewState(
    /**
     * Список блоков, которые отображаются на главной странице
     */
    val blocks: List<ListItem>,

    /**
     * Список продуктов, которые добавлены в корзину
     */
    val productsInCard: List<CartSmall> = emptyList(),

    /**
     * Отображение прогресса при загрузке главной страницы
     */
    val isLoading: Boolean = false,

    /**
     * Признак первой загрузки страницы
     */
    val isFirstLoad: Boolean = true,

    /**
     * Результат загрузки переменных профиля
     */
    val profile: UserProfileEntity? = null,

    val isGravityEnabled: Boolean = true,

    val isStoriesLoaded: Boolean = false,

    val initialDataEntity: InitialDataEntity? = null,

    val favoritesIds: List<Long> = emptyList()
)
