/*
 * Waits three seconds after checkout, ticking each second with nothing done per tick, and then
 * opens OrderCardActivity with the order number and its flags. It also finishes the checkout
 * screen. Without an order number it shows a "something went wrong" toast and the activity stays
 * open. Like any CountDownTimer, it runs only after start().
 */
package ru.telnelio.wine.features.check_out

import android.content.Intent
import android.os.CountDownTimer
import app.util2.Analytics
import ru.telnelio.wine.R
import ru.telnelio.wine.features.orders.details.OrderCardActivity

/**
 *  Таймер редиректа на карточку заказа после оформления
 */

class OrderRedirectTimer(
    private val orderNumber: String?,
    private val activity: CheckOutActivity
) :
    CountDownTimer(3000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (orderNumber != null) {
            Intent(activity, OrderCardActivity::class.java).apply {
                putExtra("itemId", orderNumber)
                putExtra("need_show_timer", true)
                putExtra("AFTER_CHECKOUT", true)
            }.apply {
                activity.startActivity(this)
                activity.finish()
            }
        } else
            Analytics.showToast(activity, activity.getString(R.string.something_went_wrong))
    }
}
