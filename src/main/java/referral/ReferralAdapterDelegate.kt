/*
 * Builds an adapter delegate that renders a ReferralDataItem into a progress-and-labels binding.
 * On each bind it fills the counts, ratio text and revenue, and sets two progress bars against
 * their limits. It also toggles the invited-friends subtitle and, when messages exist, copies six
 * message lines into labels.
 */
package referral

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.LinearProgressLabelsBinding
import androidx.core.view.isVisible

object ReferralAdapterDelegate {
    fun create(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ReferralDataItem, Any, LinearProgressLabelsBinding>(
        { layoutInflater, root ->
            LinearProgressLabelsBinding.inflate(layoutInflater, root, false)
        },
        { item, _, _ ->
            item is ReferralDataItem
        },
        block = {
            bind {
                val binding = binding
                val value = item

                with(binding) {
                    label10.text = value.totalCount.toString()
                    label2.text = value.ratioLabelText
                    label9.text = value.totalRevenue.toString()

                    // Max is set before progress so the progress is clamped against the new limit,
                    // not the old one.
                    progressFirst.max = value.maxOrdersLimit
                    progressFirst.progress = value.activeCount

                    progressSecond.max = value.maxBonusLimit
                    // Revenue is drawn against maxBonusLimit; e.g. revenue 300 with limit 1000
                    // fills 30%.
                    progressSecond.progress = value.totalRevenue

                    tvInvitedFriendsSubtitle.isVisible = value.isSubtitleVisible

                    // When messages is null, the six labels keep whatever text an earlier bind of
                    // the recycled view left.
                    value.messages?.let { messages ->
                        label5.text = messages.line1
                        label6.text = messages.line2
                        label7.text = messages.line3
                        label4.text = messages.line4
                        label3.text = messages.line5
                        label1.text = messages.line6
                    }
                }
            }
        },
        layoutInflater = ReferralInflaterProvider
    )
}
