/*
 * Extension helpers for views that move keyboard focus, toggle visibility, adjust margins and
 * padding, and build several styled Material snackbars. Keyboard display runs focusAndShowKeyboard
 * → showKeyboardIfFocused → showKeyboard, and waits until the window holds focus. Most snackbar
 * helpers create a snackbar with empty text, insert an inflated view binding at index 0 of its
 * SnackbarLayout, and restyle the snackbar view and its layout parameters before show(). Margins
 * are applied only when the snackbar's parent uses FrameLayout or CoordinatorLayout params. Colors
 * resolve through resolveColor or ContextCompat against the view's context.
 */
package app.util2

import app.callback.VoidCallback
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.telnelio.wine.R
import app.ui.binding.ButtonsTextBinding
import app.ui.binding.CardImageBinding
import app.ui.binding.ConstraintButtonTextBinding
import app.ui.binding.LinearTwoTitlesBinding
import app.ui.binding.TextFrameBinding
import app.ui.dpToPx
import app.ui.text.setFont
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Looks up a color resource against this view's context; the snackbar helpers use it for tints and
 * backgrounds.
 */
internal fun View.resolveColor(@ColorRes id: Int) = ContextCompat.getColor(context, id)

/**
 * Request focus and opens keyboard for [View], waiting for it to get the focus if needed.
 */
fun View.focusAndShowKeyboard() {
    // Focus is requested first so that the isFocused check in showKeyboardIfFocused can pass.
    requestFocus()
    // Without window focus, the keyboard request is put off until the window gains focus.
    if (hasWindowFocus()) {
        showKeyboardIfFocused(this)
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboardIfFocused(this@focusAndShowKeyboard)
                    // Removing the listener after the first gain stops later focus changes from
                    // reopening the keyboard; a loss of focus leaves the listener registered.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Shows keyboard for [view] if [view] is currently focused. Otherwise does nothing.
 */
private fun showKeyboardIfFocused(view: View) {
    // If focus has moved elsewhere in the meantime, no keyboard is shown; post runs the request on
    // the view's message queue after the current work.
    if (view.isFocused) {
        view.post { showKeyboard(view) }
    }
}

/**
 * Shows keyboard for [View].
 */
private fun showKeyboard(view: View) {
    // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
    view.context.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Evaluates block once: true hides the view and frees its layout space, false makes it VISIBLE
 * even if it was hidden before.
 */
inline fun View.setGoneIf(block: () -> Boolean) {
    visibility = if (block()) View.GONE else View.VISIBLE
}

/**
 * Works like setGoneIf, but INVISIBLE keeps the view's layout space while it is hidden.
 */
inline fun View.setInvisibleIf(block: () -> Boolean) {
    visibility = if (block()) View.INVISIBLE else View.VISIBLE
}

/**
 * Each null argument leaves that margin as it is, and nothing changes if layoutParams are not
 * MarginLayoutParams; for example, setMargins2(top = 8) changes only topMargin.
 */
fun View.setMargins2(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

/**
 * Shows a long snackbar whose content is the TextFrameBinding label, pinned to the bottom with
 * bottomMargin below it.
 */
fun View.showTextSnackbar(text: String, bottomMargin: Int = 0) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val snackbarBinding = TextFrameBinding.inflate(inflater, null, false)

    // The empty text leaves the built-in message blank; the visible text comes from the inflated
    // label.
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)
        .setBackgroundTint(resolveColor(R.color.background_default))
        .setTextColor(resolveColor(R.color.text_default))
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    // Index 0 puts the custom view ahead of the snackbar's own message and action views.
    snackbarLayout.addView(snackbarBinding.root, 0)
    snackbarLayout.background = ColorDrawable(resolveColor(R.color.background_default))
    snackbarBinding.label.text = text
    snackbar.view.also { view ->
        view.elevation = 0F
        val layoutParams = view.layoutParams
        val frameLayoutParams = layoutParams as? FrameLayout.LayoutParams
        // Gravity is set only for FrameLayout params; CoordinatorLayout params get just the bottom
        // margin.
        frameLayoutParams?.let {
            it.gravity = Gravity.BOTTOM
            it.setMargins(0, 0, 0, bottomMargin)
        }
        val coordinatorLayoutParams = layoutParams as? CoordinatorLayout.LayoutParams
        coordinatorLayoutParams?.setMargins(0, 0, 0, bottomMargin)
        frameLayoutParams?.setMargins(0, 0, 0, bottomMargin)
        // Assigning the params back makes the view use the edited values.
        view.layoutParams = layoutParams
    }

    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
    snackbar.show()
}

/**
 * Shows a long snackbar with a title and message from LinearTwoTitlesBinding and a built-in action
 * button that calls action.
 */
fun ViewGroup.showSnackbarWithAction(
    title: String? = null,
    message: String,
    @ColorRes background: Int,
    @ColorRes textColor: Int,
    actionText: String,
    action: VoidCallback
) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val snackbarBinding = LinearTwoTitlesBinding.inflate(inflater, null, false)
    val snackbar =
        Snackbar.make(this, "", Snackbar.LENGTH_LONG)
            .setBackgroundTint(resolveColor(background))
            .setTextColor(resolveColor(textColor))
            .setAction(actionText) { action() }
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.addView(snackbarBinding.root, 0)
    // A null or empty title hides the title view.
    snackbarBinding.titleText.isVisible = !title.isNullOrEmpty()
    snackbarBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_default))
    snackbarBinding.titleText.text = title

    snackbarBinding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.text_default))
    snackbarBinding.subtitleText.text = message
    // Without a title the message is the only line, so it gets the larger size 14; with a title it
    // drops to 12.
    if (title.isNullOrEmpty()) {
        snackbarBinding.subtitleText.textSize = 14F
    } else {
        snackbarBinding.subtitleText.textSize = 12F
    }

    // Restyles the snackbar's own action button, found by its id, only when it exists and is a
    // TextView.
    snackbar.view
        .findViewById<View>(R.id.snackbar_action)
        ?.let {
            if (it is TextView) {
                it.setFont(context, R.font.small_bold)
                it.setTextColor(ContextCompat.getColor(context, R.color.text_default))
                it.letterSpacing = 0.03F
                it.textSize = 14F
            }
        }
    snackbar.show()
}

/**
 * Shows the built-in snackbar message with caller-chosen colors, side and bottom margins and a
 * rounded background.
 */
fun View.showColoredSnackbar(
    message: String,
    @ColorRes background: Int,
    @ColorRes textColor: Int,
    bottomMargin: Int = 0
) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(ContextCompat.getColor(context, background))
        .setTextColor(ContextCompat.getColor(context, textColor))
    // CoordinatorLayout params are tried first, then FrameLayout params.
    val snackbarLayoutParams =
        (snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams) ?: snackbar.view.layoutParams as? FrameLayout.LayoutParams

    // Side margins are dpToPx(16), and the bottom margin adds bottomMargin to dpToPx(4), so
    // bottomMargin is taken in the units dpToPx returns; with bottomMargin 0 the bottom margin is
    // just dpToPx(4).
    snackbarLayoutParams?.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(4) + bottomMargin)

    snackbar.view.layoutParams = snackbarLayoutParams
    snackbar.view.background = ContextCompat.getDrawable(context, R.drawable.small_radius_snackbar_background)
    snackbar.show()
}

fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Shows a snackbar with custom content and a custom action button, for a duration the caller
 * chooses, with the same margins as showColoredSnackbar.
 */
fun View.showActionSnackbar(
    title: String?,
    message: String,
    actionText: String,
    onActionTap: VoidCallback,
    bottomMargin: Int,
    @BaseTransientBottomBar.Duration duration: Int
) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Only a null title picks the one-caption layout; an empty title still uses the two-text
    // layout, unlike showSnackbarWithAction, which treats an empty title as absent.
    val snackbarBinding = when (title) {
        null -> {
            ConstraintButtonTextBinding.inflate(inflater, null, false)
                .also {
                    it.actionButton.setOnDebouncedClickListener { onActionTap() }
                    it.actionButton.text = actionText
                    it.captionText.text = message
                }
        }
        else -> {
            ButtonsTextBinding.inflate(inflater, null, false)
                .also {
                    it.btnConfirmMaturityForecast.setOnDebouncedClickListener { onActionTap() }
                    it.btnConfirmMaturityForecast.text = actionText
                    // In this layout, message fills the first text and title the second.
                    it.tvWineHarvestDate.text = message
                    it.tvWineMaturityForecast.text = title
                }
        }
    }
    val snackbar = Snackbar.make(this, "", duration)
        .setBackgroundTint(resolveColor(R.color.background_default))
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.addView(snackbarBinding.root, 0)
    // Elevation is cleared so the rounded background shows without a shadow.
    snackbarLayout.elevation = 0F
    val snackbarLayoutParams =
        (snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams) ?: snackbar.view.layoutParams as? FrameLayout.LayoutParams

    snackbarLayoutParams?.setMargins(dpToPx(16), 0, dpToPx(16), dpToPx(4) + bottomMargin)

    snackbar.view.layoutParams = snackbarLayoutParams
    snackbar.view.background = ContextCompat.getDrawable(context, R.drawable.small_radius_snackbar_background)

    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
    snackbar.show()
}

/**
 * Shows a long snackbar at the top with text and optional left and right icons, fading in instead
 * of sliding.
 */
fun View.showIconSnackbar(
    text: String,
    showRightIcon: Boolean = false,
    setDefaultMarketRightIcon: Boolean = false,
    showLeftIcon: Boolean = false,
    topMargin: Int = 0
) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val snackbarBinding = CardImageBinding.inflate(inflater, null, false)
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)
        .setBackgroundTint(resolveColor(R.color.background_default))
        .setTextColor(resolveColor(R.color.text_default))
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.addView(snackbarBinding.root, 0)
    snackbarLayout.background = ColorDrawable(resolveColor(R.color.background_default))
    snackbarBinding.labelText.text = text
    // Only showRightIcon controls whether the right icon is visible; setDefaultMarketRightIcon
    // changes the image but does not show it.
    snackbarBinding.rightIcon.isVisible = showRightIcon
    // Without this flag, rightIcon keeps whatever image its layout sets.
    if (setDefaultMarketRightIcon) snackbarBinding.rightIcon.setImageResource(R.drawable.the_market)
    snackbarBinding.leftIcon.isVisible = showLeftIcon
    snackbar.view.also { view ->
        view.elevation = 0F
        val layoutParams = view.layoutParams
        val frameLayoutParams = layoutParams as? FrameLayout.LayoutParams
        frameLayoutParams?.let {
            // Both parent kinds get TOP gravity here, with topMargin above and dpToPx(16) on each
            // side.
            it.gravity = Gravity.TOP
            it.setMargins(dpToPx(16), topMargin, dpToPx(16), 0)
        }
        val coordinatorLayoutParams = layoutParams as? CoordinatorLayout.LayoutParams
        coordinatorLayoutParams?.let {
            it.gravity = Gravity.TOP
            it.setMargins(dpToPx(16), topMargin, dpToPx(16), 0)
        }
        view.layoutParams = layoutParams
    }
    snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
    snackbar.view.background = ContextCompat.getDrawable(context, R.drawable.small_radius_snackbar_background)
    snackbar.show()
}

/**
 * Sets the same start and end padding and the bottom padding; the top padding stays.
 */
fun View.setPaddingValues(horizontal: Int = paddingLeft, bottom: Int = paddingBottom) =
    setPadding(horizontal, paddingTop, horizontal, bottom)
