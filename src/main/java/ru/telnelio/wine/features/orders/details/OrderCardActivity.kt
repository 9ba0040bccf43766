/*
 * Hosts the order details screen. It reads an order id and two flags from the launching intent,
 * sets up the toolbar, and places an OrderDetailsFragment built from them into content_frame_2.
 * When the timer flag is set, the toolbar's back arrow shows a cancel warning toast instead of
 * leaving. Without extras the activity closes before any view setup.
 */
package ru.telnelio.wine.features.orders.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.orderdetails.OrderDetailScreenArgument
import app.ui.dialogs.setupToolbar
import app.util2.Analytics
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import ru.telnelio.wine.R
import app.ui.binding.ConstraintToolbarBinding

class OrderCardActivity : AppCompatActivity(R.layout.constraint_toolbar) {
    /**
     * Bound from the root view of the constraint_toolbar layout, so it works only after the
     * content view exists; AppCompatActivity sets that view from the constructor's layout id
     * during super.onCreate.
     */
    private val binding by viewBinding { activity: Activity ->
        ConstraintToolbarBinding.bind(findRootView(activity))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = intent.extras
        // Missing extras end the activity at once, and the return keeps the toolbar and fragment
        // setup from running on a finishing activity.
        if (arguments == null) {
            finish()
            return
        }
        setupToolbar(binding.toolbar)
        val orderId = arguments.getString("itemId")
        // Both flags default to false when absent, so a launch that carries only itemId gets
        // normal back navigation.
        val needShowTimer = arguments.getBoolean("need_show_timer", false)
        val afterCheckout = arguments.getBoolean("AFTER_CHECKOUT", false)
        if (needShowTimer) {
            binding.toolbar.setNavigationOnClickListener {
                showCancelWarning(this, it)
            }
        } else {
            binding.toolbar.setNavigationOnClickListener {
                navigateBack(this, it)
            }
        }
        // With no itemId nothing is added and the frame stays empty; replace under the tag LIST
        // swaps out whatever fragment is already in the frame.
        orderId?.let { id ->
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content_frame_2,
                    OrderDetailsFragment.newInstance(
                        OrderDetailScreenArgument(
                            id = id,
                            isNeedShowTimer = needShowTimer,
                            isStartedAfterCheckout = afterCheckout
                        ),
                    ),
                    "LIST",
                ).commit()
        }
    }
    companion object {
        private fun showCancelWarning(
            activity: OrderCardActivity,
            view: View,
        ) {
            Analytics.showToast(activity, activity.getString(R.string.cancel_order_warning))
        }
        private fun navigateBack(
            activity: OrderCardActivity,
            view: View,
        ) {
            activity.onBackPressed()
        }
    }
}
