/*
 * Shows the launch screen: the system splash is held until the in-layout animation starts, and the
 * presenter receives stored preference values, the messaging token and animation start and end,
 * then calls back navigateToMain or navigateToOnboarding. The Firebase installation id is sent
 * only to analytics and metrica properties. A "deeplink" string extra is passed to
 * DeepLinkNavigator after the presenter starts. Both navigation paths finish this activity.
 */
package ru.telnelio.wine.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import base.BaseMvpActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import databinding.SplashBinding
import deeplink.DeepLinkNavigator
import di.ActivityComponent
import javax.inject.Inject
import javax.inject.Provider
import logs.AppLog
import prefs.Prefs
import ru.telnelio.wine.SimpleApplication
import ru.telnelio.wine.utils.plugin.reportYandexMetricaProperty
import splash.SplashPresenter
import splash.SplashView

class SplashActivity : BaseMvpActivity<SplashView, SplashPresenter>(), SplashView {

    companion object

    @Inject
    @JvmField
    var presenterProvider: Provider<SplashPresenter>? = null

    @Inject
    @JvmField
    var presenter: SplashPresenter? = null

    /**
     * Inflated on first use; setContentView in onCreate and getCoordinatorLayout share the same
     * instance.
     */
    private val binding by lazy { SplashBinding.inflate(layoutInflater) }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return binding.coordinator
    }

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun providePresenter(): SplashPresenter? {
        return presenter
    }

    fun createPresenter(): SplashPresenter? {
        return presenterProvider?.get()
    }

    override fun navigateToMain() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Fade animations replace the default transition into the main screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    override fun navigateToOnboarding() {
        val intent = Intent(applicationContext, OnBoardingNewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun showVersion(versionInfo: String) {
        binding.versionText.text = versionInfo
        binding.versionText.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splashscreen library requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        AppLog.message("onCreate")
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // NO_LIMITS lets the window extend past the screen decorations, under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        Prefs.instance.observe {
            // Null values from the preference observer are dropped.
            it?.let { providePresenter()?.onValueReceived(it) }
        }

        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            // Failed lookups and null ids are silently ignored; only a real id is reported to both
            // analytics sinks.
            if (it.isSuccessful) {
                val installId = it.result

                installId?.let {
                    SimpleApplication.getAnalytics().setUserProperty("fb_install_id", installId)
                    reportYandexMetricaProperty("fb_install_id", installId)
                }
            }
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (task.isComplete) {
                    // Failure is logged and reported to the presenter; success with a null token
                    // does nothing, while a non-null token goes to metrica and then to the
                    // presenter.
                    if (!task.isSuccessful) {
                        AppLog.error("getInstanceId failed", task.exception)
                        presenter?.onTokenFailed()
                        return@OnCompleteListener
                    } else if (task.result != null) {
                        val fbInstallId = task.result
                        reportYandexMetricaProperty("fb_install_auth_token", fbInstallId)

                        fbInstallId?.let {
                            providePresenter()?.onTokenReceived(fbInstallId)
                        }
                    }
                }
            }
        )

        // Starts after all listeners are attached, so their callbacks find a started presenter.
        presenter!!.start()

        // The deep link runs after the presenter starts, and the splash keeps going alongside it.
        if (intent.extras != null && intent.extras!!.containsKey("deeplink")) {
            intent.extras?.getString("deeplink")?.let { deepLink ->
                DeepLinkNavigator.handle(this, deepLink)
            }
        }
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                // Content appears only once the animation begins.
                binding.contentView.visibility = View.VISIBLE
                providePresenter()?.onAnimationStarted()
                // Both start and end clear the keep-on-screen condition, so the system splash is
                // released as soon as the animation starts.
                splashScreen.setKeepOnScreenCondition { false }
            }

            override fun onAnimationEnd(animation: Animator) {
                providePresenter()?.onAnimationFinished()
                splashScreen.setKeepOnScreenCondition { false }
            }
        })
    }
}
