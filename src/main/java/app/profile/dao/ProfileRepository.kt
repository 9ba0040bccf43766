/*
 * Declares storage for the profile and its manager, observed through profileFlow or read once with
 * fetchProfile.
 */
package app.profile.dao

import kotlinx.coroutines.flow.Flow
import profile.ProfileWithManager
import ru.telnelio.wine.service.database.entity.profile.ProfileEntity
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity

interface ProfileRepository {

    val profileFlow: Flow<ProfileWithManager?>

    suspend fun fetchProfile(): ProfileWithManager?

    suspend fun saveProfileManager(manager: ProfileManagerEntity)

    suspend fun saveProfile(profile: ProfileEntity)

    /**
     * Saves the manager first, skipping it when null, then always saves the profile.
     */
    suspend fun updateProfile(profileWithManager: ProfileWithManager) {
        profileWithManager.manager?.let { saveProfileManager(it) }
        saveProfile(profileWithManager.profile)
    }

    suspend fun clearProfile()
}
