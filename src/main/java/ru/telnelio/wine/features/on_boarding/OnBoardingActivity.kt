/*
 * Drives a three-page onboarding screen: age confirmation, city choice, then an offer to sign in.
 * Clicks and the location permission result become OnBoardingEvent values passed to the view
 * model. onState shows the page whose flag is set in the state, along with the selected city name.
 * Location permission is requested as soon as the views are set up, and a grant of either fine or
 * coarse access sends OnPermissionGranted. Back steps to the previous page while selectedPage is
 * above 1. The screen is left either for AuthActivity or, on skip, for ContainerActivity, which
 * also finishes this activity.
 */
package ru.telnelio.wine.features.on_boarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.base.BaseActivity
import app.ui.base.createIntent
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.di2.SelectCityDialogFragment
import databinding.ActivityOnboardingBinding
import app.config.ConfigProvider
import app.factory.ActivityFactoryProvider
import onboarding.OnBoardingViewState
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.auth.AuthScreenArguments
import ru.telnelio.wine.features.container.ContainerActivity
import ru.telnelio.wine.utils.plugin.eventTutorialScreenAppear
import app.util2.LocationPermissionChecker
import app.util2.setOnDebouncedClickListener
import app.viewbinding.viewBinding

class OnBoardingActivity : BaseActivity<OnBoardingViewState>(R.layout.activity_onboarding) {

    /**
     * Built through ActivityFactoryProvider, which calls provideViewModel to get the instance from
     * the application's component.
     */
    override val viewModel: OnBoardingViewModel by viewModels(
        factoryProducer = ActivityFactoryProvider(this) { provideViewModel(this) }
    )
    private val binding: ActivityOnboardingBinding by viewBinding(BindingFactory())

    /**
     * Kept so showCitySheet can dismiss a sheet that is already showing before opening a new one.
     */
    private var cityDialog: SelectCityDialogFragment? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        handlePermissionResult(permissions)
    }

    /**
     * Snackbars are anchored to the binding root, which is a CoordinatorLayout.
     */
    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.root
    }

    override fun initViews() {
        // Runs before the listeners are set. If permission is already held, the view model gets
        // OnPermissionGranted at once and no dialog is launched.
        requestLocationPermission()
        binding.apply {
            layoutCity.setOnDebouncedClickListener { onCityLayoutClick(it) }
            btnContinue.setOnDebouncedClickListener { onContinueClick(it) }
            btnEnter.setOnDebouncedClickListener { openAuth(it) }
            tvSkipOnBoarding.setOnDebouncedClickListener { onSkipClick(it) }
            btnYesContinue.setOnDebouncedClickListener { onYesContinueClick(it) }
        }
        // Reports the age page, since that is the page shown first.
        eventTutorialScreenAppear("age")
    }

    private fun openContainer() {
        val intent = Intent(applicationContext, ContainerActivity::class.java)
        // CLEAR_TOP removes activities above an existing ContainerActivity in the task, and finish
        // drops onboarding so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun requestLocationPermission() {
        if (LocationPermissionChecker.hasLocationPermission(this)) {
            viewModel.handleEvent(OnBoardingEvent.OnPermissionGranted)
            return
        }

        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // A missing map entry compares unequal to true, so it counts as not granted.
        val isFinePermissionGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val isCoarsePermissionGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Either precise or approximate location is enough to continue
        if (!isFinePermissionGranted && !isCoarsePermissionGranted) {
            return
        }

        viewModel.handleEvent(OnBoardingEvent.OnPermissionGranted)
    }

    override fun onBackPressed() {
        // For example, on page 3 back moves to page 2. On page 1 the default back behaviour runs.
        if (viewModel.state.value.selectedPage > 1) {
            viewModel.handleEvent(OnBoardingEvent.OnPageChanged(viewModel.state.value.selectedPage - 1))
            return
        }
        super.onBackPressed()
    }

    private fun onCityLayoutClick(view: View) {
        showCitySheet()
    }

    override fun onState(viewState: OnBoardingViewState) {
        // Each page layout follows its own flag in OnBoardingViewState rather than reading
        // selectedPage here.
        binding.tvCity.text = viewState.selectedCity
        binding.layoutAgeMain.setVisibility(if (viewState.isFirstPage) View.VISIBLE else View.GONE)
        binding.layoutCityMain.setVisibility(if (viewState.isSecondPage) View.VISIBLE else View.GONE)
        binding.layoutAuthMain.setVisibility(if (viewState.isThirdPage) View.VISIBLE else View.GONE)
    }

    private fun onContinueClick(view: View) {
        // Continue on the city page jumps straight to page 3, the auth page.
        viewModel.handleEvent(OnBoardingEvent.OnPageChanged(3))
        eventTutorialScreenAppear("auth")
    }

    private fun openAuth(view: View) {
        // This activity is not finished, so returning from AuthActivity lands back on onboarding.
        startActivity(createIntent(this, AuthActivity::class.java, AuthScreenArguments(AuthScreenArguments.AfterAuth.ShowMain)))
    }

    private fun onSkipClick(view: View) {
        openContainer()
    }

    private fun onYesContinueClick(view: View) {
        // Confirming age on page 1 moves to page 2, the city page.
        viewModel.handleEvent(OnBoardingEvent.OnPageChanged(2))
        eventTutorialScreenAppear("city")
    }

    private fun showCitySheet() {
        // Dismissing first keeps at most one sheet open; each sheet is shown under the class name
        // as its tag.
        cityDialog?.dismiss()
        cityDialog = null
        cityDialog = SelectCityDialogFragment.newInstance()
        cityDialog?.show(supportFragmentManager, SelectCityDialogFragment::class.java.name)
    }

    private fun provideViewModel(activity: OnBoardingActivity): OnBoardingViewModel {
        // Requires the application to implement ConfigProvider, otherwise the cast throws. The
        // value named config holds the view model.
        val config = (activity.application as ConfigProvider).config
            .getAppComponent()
            .onBoardingViewModelFactory()
            .getViewModel()
        return config
    }

    /**
     * Binds the layout to the root view found by findRootView rather than inflating it.
     */
    class BindingFactory: (Activity) -> ActivityOnboardingBinding {
        override fun invoke(activity: Activity): ActivityOnboardingBinding {
            return ActivityOnboardingBinding.bind(findRootView(activity))
        }
    }
}
