/*
 * Hosts one child screen in its root frame and swaps it as the presenter emits HostEvent values. A
 * logged state shows ProfileFragment and an anonymous state shows HelpFragment, each as the
 * back-stack entry tagged "INITIAL_FRAGMENT". Other events open chat, start login for a result,
 * show a toast or restart from the splash screen. Resume, a successful login result and incoming
 * deep links go back to the presenter as HostIntent values. Back presses and clearImage pop only
 * the entries above the first one, so the initial screen stays.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.config.ConfigProvider
import app.factory.lazyViewModel
import help.HelpFragment
import app.logging.Logger
import app.profile2.ProfileFragment
import app.ui.base.BackPressListener
import app.ui.base.BaseStateFragment
import app.ui.base.ImagePicker
import app.ui.base.UiEvent
import app.ui.binding.FrameBinding2
import app.viewbinding.fragmentViewBinding
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.chat_sunflower.ChatSunFlowerActivity
import ru.telnelio.wine.features.splash.SplashActivity
import android.app.Activity

class HostFragment : BaseStateFragment<Any?>(R.layout.frame_binding2),
    BackPressListener, ImagePicker {

    /**
     * Resolved lazily from the application's config component, so the fragment must be attached to
     * an activity when first accessed. requireNotNull throws if getHost returns null.
     */
    override val viewModel: ProfileHostPresenter by lazyViewModel {
        val application = requireActivity().application as ConfigProvider
        requireNotNull(application.config.appComponent.profileHostPresenterFactory().getHost())
    }

    private val binding: FrameBinding2 by fragmentViewBinding {
        FrameBinding2.bind(it.requireView())
    }

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /** Read by the container's toolbar: a fullscreen host shows no ordinary toolbar. */
    var isFullscreen: Boolean = false

    private fun handleActivityResult(result: ActivityResult) {
        // Only a RESULT_OK login result reaches the presenter; a cancelled login sends nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.handleEvent(HostIntent.OnAuthForChatSuccess)
        }
    }

    private fun showHelpScreen() {
        Logger.logDebug("showHelp")
        // The unnamed entry sits above the initial entry, so back or clearImage removes it and
        // returns to the initial screen.
        childFragmentManager.beginTransaction().replace(binding.root.id, HelpFragment())
            .addToBackStack(null).commit()
    }

    fun renderState(viewState: ProfileHostViewState) {

    }

    override fun onRender(state: Any?) {
        // Throws ClassCastException for any other state type; renderState itself currently draws
        // nothing.
        renderState(state as ProfileHostViewState)
    }

    override fun onViewInitialized() {
    }

    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        if (event is HostEvent) {
            when (event) {
                is HostEvent.LoggedState -> {
                    Logger.logDebug("ShowLoggedState")
                    // Popping inclusively removes the old initial entry and everything above it.
                    // The queued pop runs before the commit below, so the stack ends with a single
                    // tagged entry.
                    childFragmentManager.popBackStack(
                        "INITIAL_FRAGMENT",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    childFragmentManager.beginTransaction()
                        .replace(binding.root.id, ProfileFragment())
                        .addToBackStack("INITIAL_FRAGMENT")
                        .commit()
                }

                is HostEvent.AnonymousState -> {
                    Logger.logDebug("ShowAnonymousState")
                    // The same reset as the logged branch, but it installs the help screen as the
                    // initial entry.
                    childFragmentManager.popBackStack(
                        "INITIAL_FRAGMENT",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    childFragmentManager.beginTransaction().replace(
                        binding.root.id,
                        HelpFragment()
                    ).addToBackStack("INITIAL_FRAGMENT").commit()
                }

                HostEvent.ChatClicked -> {
                    startActivity(Intent(requireContext(), ChatSunFlowerActivity::class.java))
                }

                HostEvent.LoginClicked -> {
                    val intent = Intent(requireContext(), AuthActivity::class.java)
                    // The result comes back through handleActivityResult.
                    resultLauncher.launch(intent)
                }

                HostEvent.HelpClicked -> showHelpScreen()
                is HostEvent.ShowToast -> Toast.makeText(
                    context,
                    event.message,
                    Toast.LENGTH_SHORT
                ).show()

                is HostEvent.SplashRequested -> {
                    // Restart the app from the splash screen in a fresh process
                    val intent = Intent(requireContext(), SplashActivity::class.java)
                    // The splash start is requested before finishAffinity and exit(0). exit(0)
                    // ends the process and never returns.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext().startActivity(intent)
                    (context as? Activity)?.finishAffinity()
                    Runtime.getRuntime().exit(0)
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        // True only when the initial entry is the sole child entry, with nothing pushed on top.
        return childFragmentManager.backStackEntryCount == 1
    }

    override fun setImage(deepLink: Uri) {
        Logger.logDebug("showDeepLink: $deepLink")
        viewModel.handleEvent(HostIntent.OnDeepLink(deepLink))
    }

    override fun clearImage() {
        // Pops from index 1 inclusively and synchronously, removing every entry above the first.
        // For example, a count of 3 drops entries 1 and 2 and leaves 1.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate(
                childFragmentManager.getBackStackEntryAt(
                    1
                ).id, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only above the initial entry. With a single entry it returns false so
        // the caller handles back.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from chat, login or splash.
        viewModel.handleEvent(HostIntent.OnResumed)
    }
}
