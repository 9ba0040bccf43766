/*
 * Realm copy of one article item, built from an ArticleItemApi and turned into an
 * ArticleItemEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.articles

import articlesapi.ArticleItemApi

import io.realm.RealmObject

import articlesentities.ArticleItemEntity

/**
 * Open and fully defaulted so Realm can subclass it and create it without arguments.
 */
open class ArticleItemDB(
    var name: String? = null,
    var link: String? = null,
    var image: String? = null,
    var date: String? = null
) : RealmObject() {

    fun mapToEntity() =
        ArticleItemEntity(name, link, image, date)

    companion object {
        @JvmStatic
        fun mapFromApi(article: ArticleItemApi?) = article?.let {
            ArticleItemDB(article.name, article.link, article.image, article.date)
        }
    }
}
