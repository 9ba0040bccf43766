/*
 * Runs a three-step onboarding (age, city, auth) inside one layout by switching which of three
 * frames is visible, with the back button walking the steps in reverse. On creation it asks for
 * fine location permission and passes each granted result to the presenter. The presenter drives
 * this view through showBottomSheet and setHeaderText. The user leaves either by skipping to
 * MainActivity, which finishes this screen, or by opening AuthActivity on top of it.
 */
package ru.telnelio.wine.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import auth.AuthArgs
import base.BaseMvpActivity
import di.ActivityComponent
import disposables.Disposable
import ids.ViewIds
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import navigation.IntentNavigator
import onboarding.OnBoardingPresenter
import onboarding.OnBoardingView
import permissions.PermissionHelper
import ru.telnelio.wine.R
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.ui.widget.font.SimpleButton
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.utils.plugin.eventTutorialScreenAppear
import sheet.OnBoardingBottomSheet

class OnBoardingNewActivity : BaseMvpActivity<OnBoardingView, OnBoardingPresenter>(), OnBoardingView {

    /**
     * Tracks the sheet currently shown so a later showBottomSheet can dismiss it; null until the
     * first call.
     */
    private var bottomSheet: OnBoardingBottomSheet? = null

    @Inject
    lateinit var presenterProvider: Provider<OnBoardingPresenter>

    @Inject
    lateinit var onBoardingNewActivityPresenter: OnBoardingPresenter

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return findViewById(ViewIds.coordinator)
    }

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun showBottomSheet() {
        // The earlier sheet is dismissed before a new one is made, so repeated calls leave only
        // one sheet tracked by this field.
        bottomSheet?.dismiss()
        bottomSheet = null
        bottomSheet = OnBoardingBottomSheet.newInstance()
        // The sheet's class name serves as its fragment tag.
        bottomSheet!!.show(supportFragmentManager, OnBoardingBottomSheet::class.java.name)
    }

    fun openMainScreen() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // With CLEAR_TOP, any MainActivity already in the task has the activities above it
        // cleared, and finish removes onboarding so back from main does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun providePresenter(): OnBoardingPresenter {
        return onBoardingNewActivityPresenter
    }

    fun createPresenter(): OnBoardingPresenter {
        return presenterProvider.get()
    }

    override fun setHeaderText(text: String?) {
        findViewById<SimpleTextView>(ViewIds.headerText).text = text
    }

    private var permissionHelper: PermissionHelper? = null

    private var permissionSubscription: Disposable? = null

    /**
     * Creates the helper on first access and reuses it afterwards, so every permission request in
     * this activity goes through one helper.
     */
    private val permissionHelperSafe: PermissionHelper
        get() {
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper(this)
            }
            return permissionHelper!!
        }

    private fun requestLocationPermission() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        // The previous subscription is taken out of the activity's disposables before the field is
        // overwritten by the new request.
        permissionSubscription?.let {
            getDisposables().remove(it)
        }

        // requestEach yields one result per requested permission; only granted results reach the
        // presenter and the log, and denials are ignored.
        permissionSubscription = permissionHelperSafe.requestEach(*perms)
            .subscribe { permission ->
                if (permission.granted) {
                    providePresenter().onPermissionGranted(permission)
                    Logger.log(logTag, "Permission granted - ${permission.name}")
                }
            }
        getDisposables().add(permissionSubscription!!)
    }

    // Steps back from the auth screen to the city screen and from the city screen to the age screen.
    override fun onBackPressed() {
        // Auth is checked before city, and each branch sets all three frames explicitly, so
        // exactly one step is visible afterwards.
        if (findViewById<FrameLayout>(ViewIds.authFrame).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(ViewIds.ageFrame).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.cityFrame).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.authFrame).visibility = View.GONE
        } else if (findViewById<FrameLayout>(ViewIds.cityFrame).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(ViewIds.ageFrame).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.cityFrame).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.authFrame).visibility = View.GONE
        } else {
            // Only on the age step, where neither later frame is visible, does back leave the
            // activity.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_new)

        // Permission is requested at once, before the user reaches any step.
        requestLocationPermission()

        findViewById<ConstraintLayout>(ViewIds.citySelector).setOnClickListener {
            providePresenter().onCityClick()
        }

        findViewById<SimpleButton>(ViewIds.openAuthButton).setOnClickListener {
            // Hides both earlier frames; the city frame is restored by the first back-press
            // branch.
            findViewById<FrameLayout>(ViewIds.ageFrame).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.cityFrame).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.authFrame).visibility = View.VISIBLE

            // Each step reports its own name to this event: "age" on create, then "city" and
            // "auth".
            eventTutorialScreenAppear("auth")
        }

        findViewById<SimpleButton>(ViewIds.loginButton).setOnClickListener {
            // Onboarding is not finished here, so it stays beneath the auth screen in the back
            // stack.
            startActivity(IntentNavigator.createIntent(this, AuthActivity::class.java, AuthArgs(AuthArgs.Mode.ShowMain)))
        }

        findViewById<SimpleTextView>(ViewIds.skipText).setOnClickListener {
            openMainScreen()
        }

        findViewById<SimpleButton>(ViewIds.openCityButton).setOnClickListener {
            // The age frame is hidden here. Back from city sets it visible again.
            findViewById<FrameLayout>(ViewIds.ageFrame).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.cityFrame).visibility = View.VISIBLE
            eventTutorialScreenAppear("city")
        }

        // Sent on every onCreate, so a recreated activity reports the age step again.
        eventTutorialScreenAppear("age")
    }

}
