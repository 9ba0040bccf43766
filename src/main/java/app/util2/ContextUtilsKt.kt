/*
 * Extension helpers on Context for unit conversion, drawables, system services, package checks,
 * haptics and alert dialogs, each reading only from its receiver and keeping no state between
 * calls. Where an API changed between Android versions, the code tests Build.VERSION.SDK_INT and
 * calls either the newer API or the deprecated one; isPackageInstalled reaches PackageManager
 * through getPackageInfoCompat for this.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * Truncates toward zero: 10 dp at density 2.625 is 26.25, so this returns 26.
 */
fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density).toInt()
}

@SuppressLint("UseCompatLoadingForDrawables")
fun Context.requireDrawable(@DrawableRes id: Int): Drawable {
    // checkNotNull turns a missing drawable into an IllegalStateException here instead of
    // returning null.
    return checkNotNull(ContextCompat.getDrawable(this, id))
}

/**
 * Looked up again on every access; throws IllegalStateException if the service is unavailable.
 */
val Context.inputMethodManager: InputMethodManager
    get() = checkNotNull(
        ContextCompat.getSystemService(this, InputMethodManager::class.java)
    )

private fun getPackageInfoCompat(
    manager: PackageManager,
    packageName: String,
    flags: Int = 0
): PackageInfo {
    // API 33 added the PackageInfoFlags overload and deprecated the Int one, so the Int flags are
    // widened to Long there; both calls throw NameNotFoundException for an unknown package.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        manager.getPackageInfo(packageName, flags)
    }
}

fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimension, so the height falls back to
    // 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    // Only NameNotFoundException maps to false; on Android 11 and later a package hidden by
    // package visibility rules also reads as not installed.
    return try {
        getPackageInfoCompat(packageName = packageName, manager = packageManager)
        true
    } catch (e: NameNotFoundException) {
        false
    }
}

fun Context.vibrate(ms: Long = 500) {
    // The cast throws if getSystemService returns null; below API 31 the deprecated
    // VIBRATOR_SERVICE is used.
    val vibrator = if (Build.VERSION.SDK_INT >= 31) {
        getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
            .let { it as VibratorManager }.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE)
            .let { it as Vibrator }
    }
    // Both branches vibrate for ms milliseconds, 500 by default; API 30 and up use a one-shot
    // effect at default amplitude.
    if (Build.VERSION.SDK_INT >= 30) {
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(ms)
    }
}

/**
 * Shows the dialog at once and returns it so the caller can dismiss it; each null argument is
 * skipped. Needs a context that can host a window, such as an Activity.
 */
fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: AlertDialogButton? = null,
    negativeButton: AlertDialogButton? = null,
    neutralButton: AlertDialogButton? = null,
    view: View? = null,
    @DrawableRes icon: Int? = null,
    cancelable: Boolean = true,
): AlertDialog {
    return AlertDialog.Builder(
        this,
        androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
    ).apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        // The callbacks ignore the dialog and which-button arguments; the platform dismisses the
        // dialog after any of these buttons is clicked.
        positiveButton?.let { btn ->
            setPositiveButton(btn.text) { _, _ ->
                btn.onClicked.invoke()
            }
        }
        negativeButton?.let {
            setNegativeButton(it.text) { _, _ -> it.onClicked.invoke() }
        }
        neutralButton?.let {
            setNeutralButton(it.text) { _, _ -> it.onClicked.invoke() }
        }
        view?.let { setView(it) }
        icon?.let { setIcon(it) }
        // With false, back presses and taps outside no longer close the dialog.
        setCancelable(cancelable)
    }.show()
}

/**
 * Keeps the fraction and, unlike dpToPx, also applies the user's font scale.
 */
fun Context.spToPx(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        resources.displayMetrics
    )
}

fun Context.vibrateClick() {
    // Для Api 31 и выше используем VibratorManager
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
            .let { it as VibratorManager }.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE)
            .let { it as Vibrator }
    }
    // Devices below API 30 skip the predefined effect and always get a 100 ms vibration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Пытаемся использовать предопределённый тактильный эффект
        try {
            vibrator.vibrate(
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            )
        } catch (e: IllegalArgumentException) {
            // Если устройство не поддерживает такой эффект срабатывает исключение, в таком случае используем стандартную вибрацию
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(100)
    }
}

/**
 * Same flow as vibrateClick, with EFFECT_TICK in place of EFFECT_CLICK.
 */
fun Context.vibrateTick() {
    // Для Api 31 и выше используем VibratorManager
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
            .let { it as VibratorManager }.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE)
            .let { it as Vibrator }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Пытаемся использовать предопределённый тактильный эффект
        try {
            vibrator.vibrate(
                VibrationEffect.createPredefined(
                    VibrationEffect.EFFECT_TICK
                )
            )
        } catch (e: IllegalArgumentException) {
            // Если устройство не поддерживает такой эффект срабатывает исключение, в таком случае используем стандартную вибрацию
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(100)
    }
}
