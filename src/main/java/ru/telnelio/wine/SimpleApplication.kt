/*
 * Application subclass that sets up analytics, remote configuration and notifications at process
 * start, and lazily builds the dependency graph that other classes reach through ConfigProvider.
 * onCreate runs the SDK setup in a fixed sequence. That sequence ends with a Varioqub fetch whose
 * ConfigFetchListener callback activates the fetched config and reports its id. The
 * FirebaseAnalytics instance is kept in a companion field for global access.
 */
package ru.telnelio.wine

import app.config.ConfigProvider
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.multidex.MultiDex
import app.components.AppComponent
import app.components.ServiceInjector
import app.logging.Logger
import app.util2.MindboxManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import ru.telnelio.wine.di.module.CoreModule
import ru.telnelio.wine.utils.plugin.eventVarioqubConfig
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty

class SimpleApplication : Application(), ConfigProvider {

    private var coreComponent: ServiceInjector? = null

    override fun getConfig(): ServiceInjector {
        // Builds the component on the first call and caches it, so later calls return the same
        // ServiceInjector. CoreModule is given this Application.
        return coreComponent ?: (AppComponent.builder().coreModule(CoreModule(this)).build().also {
            coreComponent = it
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load on older devices.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized first because the Analytics, Crashlytics and Remote Config calls
        // below use the default FirebaseApp.
        FirebaseApp.initializeApp(this)
        // A placeholder key in the form AppMetrica checks; it names no real account.
        val config = AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)
        // Varioqub is set up after AppMetrica is activated and receives an AppMetricaAdapter built
        // on this context. fetchConfig is called only after init.
        Varioqub.init(
            VarioqubSettings.Builder("YOUR_VARIOQUB_CLIENT_ID").build(),
            AppMetricaAdapter(this),
            this
        )
        Varioqub.fetchConfig(ConfigFetchListener())
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        createNotificationChannel(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L).build()
        remoteConfig.setConfigSettingsAsync(settings)
        // Getters return these XML defaults until a fetched config is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        MindboxManager.initMindbox(this);
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only on API 26+
        if (SDK_INT < O) {
            return
        }
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("simpleDefault", "Vintra common notifications", importance)
        channel.description = "Vintra notifications"
        // Register the channel with the system
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    class ConfigFetchListener : OnFetchCompleteListener {
        override fun onSuccess() {
            // Fetched values take effect only after activation. State is reported from the
            // activation callback so that the reported id matches the active config.
            Varioqub.activateConfig { reportVarioqubState() }
        }

        override fun onError(message: String, error: FetchError) {
            // On failure nothing is activated, so the previously active values stay in use.
            Logger.logInfo("VARIOQUB", "FETCH ERROR: $message")
        }

        private fun reportVarioqubState() {
            reportYandexMetricaProperty("varioqub_id", Varioqub.getId())
            eventVarioqubConfig()
        }

    }

    companion object {
        /**
         * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
    }
}
