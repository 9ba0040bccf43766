package ru.telnelio.wine.service.database

import B2.x_2

import dao.CartDao
import dao.FavoriteDao
import dao.ProductDao
import app.profile.dao.PushMessageDao
import app.profile.dao.SearchSuggestDao

/**
 * Abstract, so the concrete database supplies each DAO; callers reach all five here.
 */
abstract class AppDatabase : x_2() {
    abstract fun getSearchSuggestDao(): SearchSuggestDao
    abstract fun getCartDao(): CartDao
    abstract fun getFavoriteDao(): FavoriteDao
    abstract fun getPushMessageDao(): PushMessageDao
    abstract fun getProductDao(): ProductDao
}
