/*
 * Maps each cart effect to Android UI work in a single when, taking context and resources from the
 * root view. Product-added and gift effects pick a text or an action snackbar by their
 * CartButtonMode. An action snackbar's cart button runs one of the two private helpers, and both
 * pass the cart-transition event string to Analytics.openLink. Reserve is handed back to the
 * caller through selectShop, auth and product effects start activities, and subscribe opens a
 * bottom sheet on the given fragment manager.
 */
package app.cart

import ru.telnelio.wine.R

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.module.session.ReportOnReceiptFragment
import app.product4.ProductCardArguments
import app.ui.base.createIntent
import app.ui.text.resolve
import app.util2.Analytics
import app.util2.showActionSnackbar
import app.util2.showTextSnackbar
import app.util2.vibrateClick
import app.util2.vibrateTick
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.utils.plugin.eventAddToCartTransitionCartClick

/**
 * Turns one cart effect into UI work: a snackbar, an activity start, a vibration or a dialog.
 * snackbarColor is passed to every snackbar unchanged, as its bottom margin.
 */
fun handleCartEvent(
    event: CartEffect,
    launcher: ActivityResultLauncher<Intent>?,
    rootView: ViewGroup,
    supportFragmentManager: FragmentManager,
    selectShop: (CartEffect) -> Unit,
    snackbarColor: Int = 0,
    screenName: String,
) {
    when (event) {
        is CartEffect.ProductAddedToCart -> {
            // event.text is converted to a string with the view's resources before it is
            // displayed.
            when (event.snackType) {
                CartButtonMode.TextOnly -> {
                    rootView.showTextSnackbar(
                        event.text.resolve(rootView.resources),
                        snackbarColor,
                    )
                }

                CartButtonMode.WithAction -> {
                    // A snackbar with a subtitle stays on screen longer
                    val duration = if (event.title != null) 4000 else 2000
                    // The title may be null and is resolved only when present. Tapping the cart
                    // action runs onCartTransitionClick with this screen's name.
                    rootView.showActionSnackbar(
                        title = event.title?.resolve(rootView.resources),
                        message = event.text.resolve(rootView.resources),
                        actionText = rootView.context.getString(R.string.cart),
                        onActionTap = { onCartTransitionClick(rootView, screenName) },
                        bottomMargin = snackbarColor,
                        duration = duration,
                    )
                }
            }
        }

        is CartEffect.ShowAuth -> {
            val intent = Intent(rootView.context, AuthActivity::class.java)
            // The launcher is used only when a subscription must follow sign-in, so the caller can
            // receive the result. If the launcher is null, or no follow-up is needed, the auth
            // screen starts without returning a result.
            if (event.isNeedSubscribeAfter && launcher != null) {
                launcher.launch(intent)
            } else {
                rootView.context.startActivity(intent)
            }
        }

        is CartEffect.Vibrate -> {
            when (event.type) {
                is CartEffect.Vibrate.VibrateType.Click -> rootView.context.vibrateClick()
                is CartEffect.Vibrate.VibrateType.Tick -> rootView.context.vibrateTick()
            }
        }

        is CartEffect.ShowReserve -> {
            // The whole effect goes to the caller, which decides how a shop is picked.
            selectShop(event)
        }

        is CartEffect.ShowSubscribe -> {
            // The dialog is built for the effect's bitrixId and shown under a fixed tag.
            ReportOnReceiptFragment.create(event.bitrixId)
                .show(supportFragmentManager, "ReportOnReceiptBottomSheetDialogFragment")
        }

        is CartEffect.ShowProduct -> {
            // The product id from the effect becomes the card arguments packed into the activity
            // intent.
            val arg = ProductCardArguments(event.id)
            rootView.context.startActivity(
                createIntent(
                    rootView.context,
                    ProductCardActivity::class.java,
                    arg,
                ),
            )
        }

        is CartEffect.ShowGiftMessage -> {
            // Here the message is already a plain string, so nothing is resolved.
            when (event.snackType) {
                CartButtonMode.TextOnly -> {
                    rootView.showTextSnackbar(
                        text = event.message,
                        bottomMargin = snackbarColor,
                    )
                }

                // Always uses the congratulations title and a fixed 4000 duration. Its cart action
                // skips the event that carries the screen name.
                CartButtonMode.WithAction -> {
                    rootView.showActionSnackbar(
                        title = rootView.context.getString(R.string.congratulations),
                        message = event.message,
                        actionText = rootView.context.getString(R.string.cart),
                        onActionTap = { onCartMessageAction(rootView) },
                        bottomMargin = snackbarColor,
                        duration = 4000,
                    )
                }
            }
        }
    }
}

/**
 * Passes the event string to Analytics.openLink, then calls eventAddToCartTransitionCartClick with
 * the screen name.
 */
private fun onCartTransitionClick(vg: ViewGroup, screenName: String) {
    Analytics.openLink(
        vg.context,
        vg.context.getString(R.string.event_transition_cart_click),
    )
    eventAddToCartTransitionCartClick(screenName)
}

/**
 * Performs only the openLink step of onCartTransitionClick, with no screen name.
 */
private fun onCartMessageAction(vg: ViewGroup) {
    Analytics.openLink(
        vg.context,
        vg.context.getString(R.string.event_transition_cart_click),
    )
}
