/*
 * Room database base class whose getters hand out the search-suggest, push-message, product,
 * profile and two city-repository data-access objects.
 */
package ru.telnelio.wine.service.database

import androidx.room.RoomDatabase

import app.profile.dao.CityRepository
import app.profile.dao.LocalCityRepository
import app.profile.dao.ProfileRepository
import dao.ProductDao
import app.profile.dao.PushMessageDao
import app.profile.dao.SearchSuggestDao

/**
 * Abstract, so the concrete database supplies each DAO; callers reach all six here.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getSearchSuggestDao(): SearchSuggestDao
    /**
     * Although named for the cart, this getter returns a CityRepository, and the favorite getter
     * below returns a LocalCityRepository.
     */
    abstract fun getCartDao(): CityRepository
    abstract fun getFavoriteDao(): LocalCityRepository
    abstract fun getPushMessageDao(): PushMessageDao
    abstract fun getProductDao(): ProductDao
    abstract fun getProfileDao(): ProfileRepository
}
