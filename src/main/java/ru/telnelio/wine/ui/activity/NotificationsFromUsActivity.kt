/*
 * Lets the user choose whether notifications come by push or by SMS through a radio group. Each
 * change of the checked button passes "PUSH" or "SMS" to the presenter, and showProfile sets the
 * buttons from a loaded user profile.
 */
package ru.telnelio.wine.ui.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject
import android.widget.RadioButton
import android.widget.RadioGroup
import base.BaseMvpActivity
import javax.inject.Provider
import analytics.AnalyticsProvider
import dc.NotificationsPresenter
import dc.NotificationsView
import app.user.UserProfileEntity
import di.ActivityComponent
import ru.telnelio.wine.R

class NotificationsFromUsActivity : BaseMvpActivity<NotificationsView, NotificationsPresenter>(),
    NotificationsView {

    override fun getCoordinatorLayout(): CoordinatorLayout = coordinator

    private val coordinator get() = findViewById<CoordinatorLayout>(R.id.coordinator)
    private val deliveryChannelGroup get() = findViewById<RadioGroup>(R.id.deliveryChannelGroup)
    private val pushRadioButton get() = findViewById<RadioButton>(R.id.rbByPush)
    private val smsRadioButton get() = findViewById<RadioButton>(R.id.rbBySms)

    @Inject
    lateinit var notificationsActivityPresenter: NotificationsPresenter

    @Inject
    lateinit var presenterProvider: Provider<NotificationsPresenter>

    override fun injectComponent(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    /**
     * Returns the injected presenter; providePresenter instead asks the provider for one.
     */
    override fun getPresenter(): NotificationsPresenter = notificationsActivityPresenter

    fun providePresenter(): NotificationsPresenter = presenterProvider.get()

    /**
     * Only Crashlytics gets a screen name; other providers and null give none.
     */
    override fun getScreenName(analytics: AnalyticsProvider?): String? = when (analytics) {
        AnalyticsProvider.CRASHLYTICS -> "NotificationsFromUsActivity"
        else -> null
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_notifications_from_us)

        setToolbarTitle(getString(R.string.notifications_from_us))

        // Any other checked id, such as -1 when the group is cleared, matches no branch and is
        // ignored.
        this.deliveryChannelGroup.setOnCheckedChangeListener { _, checked ->
            when (checked) {
                R.id.rbByPush -> this.notificationsActivityPresenter.setDeliveryChannel("PUSH")
                R.id.rbBySms -> this.notificationsActivityPresenter.setDeliveryChannel("SMS")
            }
        }
    }

    override fun showProfile(profileEntity: UserProfileEntity) {
        // Push wins when the profile allows both; when it allows neither, the buttons are left as
        // they were.
        if (profileEntity.allowPushNotification) {
            this.pushRadioButton.isChecked = true
            this.smsRadioButton.isChecked = false
        } else if (profileEntity.allowSmsNotification) {
            this.pushRadioButton.isChecked = false
            this.smsRadioButton.isChecked = true
        }
    }

    override fun showError(error: String) = showErrorMessage(error)

}
