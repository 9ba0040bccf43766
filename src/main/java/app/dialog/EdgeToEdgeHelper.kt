/*
 * Lets a DialogFragment's window draw behind the system bars while keeping its content above the
 * keyboard or navigation bar. On API 30+ it turns off decor fitting and routes window insets
 * through applyInsets. Older versions fall back to resize-on-keyboard soft input mode. It must run
 * after the fragment view exists, because requireView throws otherwise.
 */
package app.dialog

import android.graphics.Insets
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

fun DialogFragment.enableEdgeToEdge() {
    // Устанавливаем высоту родителя
    requireView().parent.let {
        (it as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // Включаем edge-to-edge для окна диалога
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dialog?.window?.setDecorFitsSystemWindows(false)
        dialog?.window?.decorView?.setOnApplyWindowInsetsListener { v, insets ->
            applyInsets(this, v, insets)
        }
    } else {
        @Suppress("DEPRECATION")
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

@RequiresApi(Build.VERSION_CODES.R)
private fun applyInsets(
    fragment: DialogFragment,
    view: View,
    windowInsets: WindowInsets
): WindowInsets {

    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

    val keyboardHiddenHeight = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
    val systemNavHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom

    // Bottom padding is the larger of the two heights. With an 800 px keyboard and a 48 px nav bar
    // it is 800; with the keyboard hidden the IME inset is 0, so 48 wins.
    val maxHeight = maxOf(keyboardHiddenHeight, systemNavHeight)

    (fragment.view)?.setPadding(0, 0, 0, maxHeight)

    // The bottom system-bar inset is zeroed because the padding already covers it, so it is not
    // applied twice.
    val insetsCompat = WindowInsets.Builder(windowInsets)
        .setInsets(
            WindowInsets.Type.systemBars(),
            Insets.of(insets.left, insets.top, insets.right, 0)
        )
        .build()

    fragment.view?.onApplyWindowInsets(insetsCompat)
    return insetsCompat
}
