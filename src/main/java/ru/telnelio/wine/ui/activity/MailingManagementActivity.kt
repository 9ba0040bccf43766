/*
 * Lets the user turn three mailing subscriptions on and off, plus an "all" switch that stands for
 * being unsubscribed from all of them. The presenter loads the current state, showSubscriptions
 * writes it into the switches, and after that each user toggle becomes an updateSubscription or
 * updateAllSubscriptions call. The switchListening flag is shared by all four listeners: each
 * lowers it while changing other switches from code, so those knock-on changes make no presenter
 * call, and raises it again afterwards.
 */
package ru.telnelio.wine.ui.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject
import android.widget.CompoundButton
import base.BaseMvpActivity
import javax.inject.Provider
import analytics.AnalyticsProvider
import bc.MailingManagementPresenter
import bc.MailingManagementView
import ru.telnelio.wine.service.repository.entities.api.user.UserSubscribeApi
import di.ActivityComponent
import ru.telnelio.wine.R
import ru.telnelio.wine.utils.plugin.DYPlugin

class MailingManagementActivity : BaseMvpActivity<MailingManagementView, MailingManagementPresenter>(),
    MailingManagementView {

    override fun getCoordinatorLayout(): CoordinatorLayout = coordinator

    private val coordinator get() = findViewById<CoordinatorLayout>(R.id.coordinator)
    private val promoSwitch get() = findViewById<CompoundButton>(R.id.promoSwitch)
    private val longreadSwitch get() = findViewById<CompoundButton>(R.id.longreadSwitch)
    private val plSwitch get() = findViewById<CompoundButton>(R.id.plSwitch)
    private val allSwitch get() = findViewById<CompoundButton>(R.id.allSwitch)

    // Off while switches are changed from code, so their listeners do nothing
    private var switchListening = false

    @Inject
    lateinit var mailingManagementActivityPresenter: MailingManagementPresenter

    @Inject
    lateinit var presenterProvider: Provider<MailingManagementPresenter>

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getPresenter(): MailingManagementPresenter = mailingManagementActivityPresenter

    fun providePresenter(): MailingManagementPresenter = presenterProvider.get()

    override fun getScreenName(analytics: AnalyticsProvider?): String? = when (analytics) {
        AnalyticsProvider.DY -> DYPlugin.SCREENS.MAILING_MANAGEMENT_ACTIVITY.value
        AnalyticsProvider.CRASHLYTICS -> "MailingManagementActivity"
        else -> null
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_mailing_management)

        setToolbarTitle(getString(R.string.mailing_management))

        // switchListening is still false here, so switch changes before showSubscriptions runs
        // send nothing to the presenter.
        this.mailingManagementActivityPresenter.loadSubscriptions()

        // A topic switch sends its own key with "true" or "false", then keeps the all switch
        // consistent: turning a topic on unchecks it, and turning the last checked topic off
        // checks it. For example, promo off while longread and pl are already off checks the all
        // switch, because !isChecked is true.
        this.promoSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (this.switchListening) {
                this.mailingManagementActivityPresenter.updateSubscription("promo_subscribers", isChecked.toString())

                // Lowered so the allSwitch change below does not also send updateAllSubscriptions
                // on top of the single update just sent.
                this.switchListening = false
                if (isChecked)
                    this.allSwitch.isChecked = false
                else if (!this.longreadSwitch.isChecked && !this.plSwitch.isChecked)
                    this.allSwitch.isChecked = !isChecked

                this.switchListening = true
            }
        }

        // Same rule as the promo switch, with longread_subscribers as key and promo and pl as the
        // other two topics.
        this.longreadSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (this.switchListening) {
                this.mailingManagementActivityPresenter.updateSubscription("longread_subscribers", isChecked.toString())

                this.switchListening = false
                if (isChecked)
                    this.allSwitch.isChecked = false
                else if (!this.promoSwitch.isChecked && !this.plSwitch.isChecked)
                    this.allSwitch.isChecked = !isChecked
                this.switchListening = true
            }
        }

        // Same rule again for pl_subscribers, checking promo and longread.
        this.plSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (this.switchListening) {
                this.mailingManagementActivityPresenter.updateSubscription("pl_subscribers", isChecked.toString())

                this.switchListening = false
                if (isChecked)
                    this.allSwitch.isChecked = false
                else if (!this.promoSwitch.isChecked && !this.longreadSwitch.isChecked)
                    this.allSwitch.isChecked = !isChecked
                this.switchListening = true
            }
        }

        // Checked "all" switch means unsubscribed from every mailing
        this.allSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (this.switchListening) {
                    // Checking all unsubscribes from everything in one call, then unchecks the
                    // three topic switches with listening off so they send no per-topic updates.
                    this.mailingManagementActivityPresenter.updateAllSubscriptions("false")

                    this.switchListening = false
                    this.longreadSwitch.isChecked = false
                    this.promoSwitch.isChecked = false
                    this.plSwitch.isChecked = false
                    this.switchListening = true
                }
            } else {
                if (this.switchListening) {
                    // Unchecking all subscribes to every mailing and checks all three topics,
                    // again without per-topic calls.
                    this.mailingManagementActivityPresenter.updateAllSubscriptions("true")

                    this.switchListening = false
                    this.promoSwitch.isChecked = true
                    this.longreadSwitch.isChecked = true
                    this.plSwitch.isChecked = true

                    this.switchListening = true
                }
            }
        }
    }

    override fun showSubscriptions(data: UserSubscribeApi) {
        // When every topic is false only the all switch is checked and the topic switches keep
        // their current state; otherwise the three topics are set and the all switch is left
        // alone.
        if (!data.promoSubscribers && !data.longreadSubscribers && !data.plSubscribers)
            this.allSwitch.isChecked = true
        else {
            this.promoSwitch.isChecked = data.promoSubscribers
            this.longreadSwitch.isChecked = data.longreadSubscribers
            this.plSwitch.isChecked = data.plSubscribers
        }
        // Listening is turned on here only after the loaded state is written, so writing it does
        // not echo back to the presenter.
        this.switchListening = true
    }

    override fun showError(error: String) = showErrorMessage(error)

}
