/*
 * Checks that three DAOs round-trip through Room: favorites, push messages, and the profile with
 * its manager. The database is built as a named database before each test and closed after it. The
 * favorites step also shows that a save replaces the earlier list, and that clearCities returns
 * the stored rows while the flow still emits them.
 */
package ru.telnelio.wine.service.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileWithManager
import ru.telnelio.wine.service.database.entity.FavoriteProductEntity
import ru.telnelio.wine.service.database.entity.PushMessageEntity
import ru.telnelio.wine.service.database.entity.profile.ProfileEntity
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Destructive fallback drops the tables if the schema version changed. Main-thread queries
        // are allowed because Robolectric runs the test on the main thread, where Room otherwise
        // refuses blocking DAO calls.
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java, "simpleDb")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun storesFavoritesPushesAndProfile() = runBlocking {
        val favorites = db.getFavoriteDao()
        favorites.saveCities(listOf(FavoriteProductEntity(3), FavoriteProductEntity(5)))
        // After this second save only id 7 is stored, so the first list is replaced, not added to.
        favorites.saveCities(listOf(FavoriteProductEntity(7)))
        // Whatever its name suggests, clearCities is expected to return the stored rows; the next
        // assertion shows 7 is still stored afterwards.
        assertEquals(listOf(7L), favorites.clearCities().map { it.id })
        assertEquals(listOf(7L), favorites.cities.first().map { it.id })

        val pushes = db.getPushMessageDao()
        // An unread message with id "a", so marking it read is what makes isRead true.
        pushes.insertPushMessage(PushMessageEntity("a", "t", "m", "app://x", false, 1L))
        pushes.markPushMessagesRead(listOf("a"))
        assertEquals(true, pushes.getPushMessageById("a")?.isRead)

        val profiles = db.getProfileDao()
        // An empty profile table must yield null, not an empty object.
        assertNull(profiles.fetchProfile())
        val manager = ProfileManagerEntity("M1", "m@x", null, "Ann", null, null, null, null, true)
        // The profile's last argument repeats the manager's first, "M1".
        val profile = ProfileEntity(1, "login", true, "e@x", "Ivan", null, null, null, null, null, null, null, null,
            true, false, true, "prive", null, null, null, true, false, listOf("push"), true, 120, null, "QR1", null, null, "M1")
        profiles.updateProfile(ProfileWithManager(profile, manager))
        // The one-shot fetch and the flow must both return an object equal to what was stored.
        assertEquals(ProfileWithManager(profile, manager), profiles.fetchProfile())
        assertEquals(ProfileWithManager(profile, manager), profiles.profileFlow.first())
    }
}
