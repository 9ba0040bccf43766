/*
 * Turns an article API response into list items for the detail screen by walking its blocks in
 * order and emitting zero to three items per block.
 */
package articles

import app.article.detail.ArticleDetailHeaderItem
import app.article.detail.ArticleDetailInfoItem
import app.catalog.model.ListItem
import app.catalog4.HorizontalProductListItem
import app.catalog4.toProductItem
import app.user.InitialDataEntity
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticleApi

object ArticleMapper {
    /**
     * For each block, adds in order a header item, an HTML info item and a horizontal product
     * list, each only when that part is present; a null blocks list yields an empty list.
     */
    fun ResponseArticleApi.mapArticleToItems(
        baseUrl: String,
        favoritesIds: List<Long>,
        initialData: InitialDataEntity?
    ): List<ListItem> {
        return buildList {
            blocks?.forEach { block ->

                block.headerBlock?.let {
                    // The image path is joined to baseUrl by plain string concatenation, with no
                    // separator added between them.
                    add(
                        ArticleDetailHeaderItem(
                            name = it.name,
                            date = it.date,
                            image = baseUrl + it.image,
                            url = it.link
                        )
                    )
                }
                block.html?.let {
                    add(
                        ArticleDetailInfoItem(
                            html = it
                        )
                    )
                }
                // Null product entries are dropped. An empty or all-null products list still adds
                // an empty horizontal list, while a null products list adds nothing.
                val products = block.products?.mapNotNull {
                    it?.let { productApi ->
                        productApi.toProductItem(baseUrl, favoritesIds, null, initialData)
                    }
                }
                if (products != null) {
                    // the first argument keeps its default value
                    add(HorizontalProductListItem(items = products))
                }


            }
        }
    }
}
