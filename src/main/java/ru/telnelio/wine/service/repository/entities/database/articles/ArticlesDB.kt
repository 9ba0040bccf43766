/*
 * Realm copy of an article category with its items, converting from ArticlesApi and to
 * ArticlesEntity by handing each item to ArticleItemDB's mappers.
 */
package ru.telnelio.wine.service.repository.entities.database.articles

import articlesapi.ArticlesApi

import io.realm.RealmList
import io.realm.RealmObject

import articlesentities.ArticleItemEntity
import articlesentities.ArticlesEntity

open class ArticlesDB(
    var categoryId: String? = null,
    var name: String? = null,
    var deeplink: String? = null,
    var items: RealmList<ArticleItemDB>? = null
) : RealmObject() {
    fun mapToEntity() = ArticlesEntity(
        categoryId, name, deeplink, mutableListOf<ArticleItemEntity>().apply {
            // A null items list or null elements are skipped, so the entity always gets a list,
            // possibly empty.
            items?.forEach { articleDB ->
                articleDB?.mapToEntity()?.let {
                    add(it)
                }
            }
        }
    )

    companion object {
        @JvmStatic
        fun mapFromApi(articles: ArticlesApi?) = articles?.let {
            ArticlesDB(articles.categoryId,
                articles.name,
                articles.deeplink,
                RealmList<ArticleItemDB>().apply {
                    // A null items list leaves the RealmList empty rather than null.
                    articles.items?.forEach { articleItemApi ->
                        add(ArticleItemDB.mapFromApi(articleItemApi))
                    }
                })
        }
    }
}
