/*
 * Shows a splash screen that plays a bundled video in ExoPlayer and shows version info from state.
 * After a fixed four-second timer it sends AnimationEnded to the view model. The view model
 * replies with a SplashEffect that opens either ContainerActivity (passing on any deep link) or
 * OnBoardingActivity, and the splash then finishes. The player and timer are created in initViews
 * and cancelled or released in onDestroy.
 */
package ru.telnelio.wine.features.splash

import analytics.trackDeepLink
import android.content.Intent
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.logging.Logger
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.PlayerScreenBinding
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.features.on_boarding.OnBoardingActivity
import splash.SplashViewState
import app.viewbinding.viewBinding

class SplashActivity : BaseActivity<SplashViewState>(R.layout.player_screen) {

    private val binding: PlayerScreenBinding by viewBinding { activity ->
        PlayerScreenBinding.bind(findRootView(activity))
    }

    override val viewModel: SplashViewModel by ViewModelLazy(
        SplashViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            (application as ConfigProvider).config
                .getAppComponent()
                .splashViewModelFactory()
                .create()
        },
        CreationExtrasProvider(null, this)
    )

    /**
     * lateinit because it is created in initViews; cancelCountDown checks isInitialized so
     * onDestroy cannot throw if initViews never ran.
     */
    private lateinit var videoCountDownTimer: CountDownTimer

    /**
     * Nullable so onDestroy releases the player only if one was built, then drops the reference.
     */
    private var splashPlayer: ExoPlayer? = null

    private fun cancelCountDown() {
        if (::videoCountDownTimer.isInitialized) {
            videoCountDownTimer.cancel()
        }
    }

    /**
     * Each effect starts the next screen with CLEAR_TOP and calls finish, so pressing back does
     * not return to the splash.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is SplashEffect.OpenMainActivity -> {
                // This reads the key "deeplink_uri", which is separate from the "deeplink" extra
                // that initViews logs and tracks.
                val deepLinkUri = intent.extras?.getString("deeplink_uri")

                val nextActivity = Intent(applicationContext, ContainerActivity::class.java).apply {
                    // The deep link is forwarded only when it is present.
                    deepLinkUri?.let { putExtra("deeplink_uri", it) }
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

                startActivity(nextActivity)
                finish()
            }
            is SplashEffect.OpenOnboardingActivity -> {
                val nextActivity =
                    Intent(applicationContext, OnBoardingActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }

                startActivity(nextActivity)
                finish()
            }
        }
    }

    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    override fun onState(viewState: SplashViewState) {
        // The subtitle is hidden when hasVersionInfo is false, but its text is set either way.
        binding.subtitleText.isVisible = viewState.hasVersionInfo
        binding.subtitleText.text = viewState.versionInfo
    }

    override fun initViews() {
        setContentView(binding.root)
        // Lets the layout extend past the system bars so the video can fill the whole screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        Logger.logDebug("SplashActivity setupUI, intent = $intent, extras = ${intent.extras}, deepLink = ${intent.extras?.getString("deeplink")}")

        // The deep link is tracked only when the "deeplink" extra exists.
        intent.extras?.getString("deeplink")?.let { trackDeepLink(this, it) }

        // Builds an android.resource URI from the package name and the raw resource id of the
        // splash video.
        val uri: String = "android.resource://" + packageName + "/" + R.raw.splash_video

        val player = ExoPlayer.Builder(this).build().also { splashPlayer = it }

        binding.playerView.player = player

        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()

        // The splash ends on time (4000 ms, with 1000 ms ticks that do nothing), not when the
        // video finishes; only onFinish acts.
        videoCountDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                viewModel.handleEvent(SplashAnimationEvent.AnimationEnded)
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling first stops AnimationEnded from reaching the view model after destruction;
        // the player is then released and its reference cleared.
        cancelCountDown()
        splashPlayer?.release()
        splashPlayer = null
        super.onDestroy()
    }


    companion object
}
