/*
 * Factory methods that map each service interface to a concrete implementation, passing in
 * whatever dependency the caller supplies. Every call constructs a new instance, and nothing here
 * caches it.
 */
package ru.telnelio.wine.di.module

import app.cache.HomeCache
import app.cache.MainBlockMapper
import app.checkout.ReservationStore
import app.checkout.ReservationStoreImpl
import app.city.CityCache
import app.city.CityRepositoryImpl
import app.local.AppPreferences
import app.storage.StorageRepository
import app.storage.StorageRepositoryImpl
import app.stores.StoresCache
import app.stores.StoresCacheImpl
import com.google.gson.Gson
import data.event.EventSource
import data.event.EventSourceImpl

class ServiceModule {

    fun provideReservationStore(): ReservationStore = ReservationStoreImpl()

    fun provideCityCache(): CityCache = CityRepositoryImpl()

    /**
     * HomeCache is served by MainBlockMapper, which receives the caller's Gson.
     */
    fun provideHomeCache(gson: Gson): HomeCache {
        return MainBlockMapper(gson)
    }

    fun provideStoresCache(): StoresCache = StoresCacheImpl()

    fun provideEventSource(): EventSource {
        return EventSourceImpl()
    }

    fun provideStorageRepository(localRepository: AppPreferences): StorageRepository {
        return StorageRepositoryImpl(localRepository)
    }
}
