/*
 * Implements StorageRepository over the AppPreferences passed in, adding no members.
 */
package app.storage

import app.local.AppPreferences

class StorageRepositoryImpl(private val localRepository: AppPreferences) : StorageRepository
