/*
 * Shows the user's referral program and lets them share an invite. The injected presenter calls
 * showReferralProgram with a ReferralProgramInfo, which swaps the shimmer placeholder for the
 * content and fills counters, progress bars, the referral list and reward sums. It also wires the
 * invite button to a system share chooser. Any showError call shows a toast and closes the screen.
 * createPresenter returns a lateinit field, so it is only usable after injectDependencies has run
 * mvpComponent.inject(this).
 */
package ru.telnelio.wine.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import adapter.ReferralItemsAdapter
import base.BaseMvpActivity
import databinding.ActivityReferralProgramBinding
import di.MvpComponent
import javax.inject.Inject
import model.ReferralProgramInfo
import referral.ReferralProgramPresenter
import referral.ReferralProgramView
import ru.telnelio.wine.R
import ru.telnelio.wine.utils.plugin.eventReferralFriendInviteScreenAppear
import ru.telnelio.wine.utils.plugin.eventReferralScreenAppear

class ReferralProgramActivity :
    BaseMvpActivity<ReferralProgramView, ReferralProgramPresenter>(), ReferralProgramView {

    @Inject
    lateinit var presenterProvider: s8.a_2<ReferralProgramPresenter>

    @Inject
    lateinit var referralProgramActivityPresenter: ReferralProgramPresenter

    private val binding by by.kirich1409.viewbindingdelegate.b_2.a(
        this,
        y1.a_2.a(),
        ReferralProgramBindingFactory()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_program)
    }

    /**
     * An error is final for this screen: the toast is shown and the activity finishes, returning
     * the user to the previous screen.
     */
    override fun showError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun showReferralProgram(data: ReferralProgramInfo) {
        binding.vShimmer.visibility = View.GONE
        binding.rlReferralProgram.visibility = View.VISIBLE

        // The share icon is hidden when the invite is flagged hidden or there is no text to share,
        // but the button below still gets its listener either way.
        if (data.isInviteHidden() || data.inviteText().isNullOrEmpty()) {
            binding.ivShareInvites.visibility = View.GONE
        } else {
            binding.ivShareInvites.visibility = View.VISIBLE
        }

        binding.btnInviteFriends.setOnClickListener {
            eventReferralFriendInviteScreenAppear()

            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
            // accepts text, with the chooser title taken from a string resource.
            val share = Intent(android.content.Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(android.content.Intent.EXTRA_TEXT, data.inviteText())
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.invite_your_friends_send)
                )
            )
        }

        // When referrals or counters is null, this whole block is skipped, leaving the layout's
        // default texts and bars. Example: downloadedCount 3 and downloadedMax 10 give the text
        // "3/10" and a bar with max 10 and progress 3.
        if (data.referrals()?.counters() != null) {
            binding.tvGotRefs.text = data.referrals().counters().gotCount().toString()
            binding.tvDownloadedRefs.text = "${data.referrals().counters().downloadedCount()}/${data.downloadedMax()}"
            binding.tvLastPurchase.text = data.referrals().counters().purchaseCount().toString()

            // The got and purchase values are read back from the text views just set, but the
            // downloaded value is the raw count, not the "3/10" string.
            eventReferralScreenAppear(
                binding.tvGotRefs.text.toString(),
                data.referrals().counters().downloadedCount().toString(),
                binding.tvLastPurchase.text.toString()
            )

            binding.pbDownloadedRefs.max = data.downloadedMax()
            binding.pbDownloadedRefs.progress = data.referrals().counters().downloadedCount()

            binding.pbLastPurchase.max = data.purchaseMax()
            binding.pbLastPurchase.progress = data.referrals().counters().purchaseCount()
        }

        // The list appears only when there is at least one item. Null referrals, null items or an
        // empty list all show the no-list message instead.
        if (data.referrals() != null && !data.referrals()?.items().isNullOrEmpty()) {
            binding.tvReferralNoList.visibility = View.GONE
            binding.rvReferralItems.visibility = View.VISIBLE
            binding.rvReferralItems.adapter = ReferralItemsAdapter(data.referrals()?.items())
        } else {
            binding.tvReferralNoList.visibility = View.VISIBLE
            binding.rvReferralItems.visibility = View.GONE
        }

        // The three sums are copied as given, in first, second, third order. Nothing is set when
        // rewards is null.
        if (data.rewards() != null) {
            binding.tvSummId0.text = data.rewards().firstSum()
            binding.tvSummId1.text = data.rewards().secondSum()
            binding.tvSummId2.text = data.rewards().thirdSum()
        }
    }

    /**
     * Reads presenterProvider, not the injected field that createPresenter returns.
     */
    fun providePresenter(): ReferralProgramPresenter {
        return presenterProvider.get()
    }

    override fun createPresenter(): ReferralProgramPresenter {
        return referralProgramActivityPresenter
    }

    override fun injectDependencies(mvpComponent: MvpComponent) {
        mvpComponent.inject(this)
    }

    override fun getCoordinatorLayout(): CoordinatorLayout { return binding.coordinator }

    /**
     * Passed to the binding delegate above; binds ActivityReferralProgramBinding to the view that
     * y1.a_2.b returns for the activity.
     */
    class ReferralProgramBindingFactory : (ComponentActivity) -> ActivityReferralProgramBinding {
        override fun invoke(activity: ComponentActivity): ActivityReferralProgramBinding {
            val vb = ActivityReferralProgramBinding.bind(y1.a_2.b(activity))
            return vb
        }
    }
}
