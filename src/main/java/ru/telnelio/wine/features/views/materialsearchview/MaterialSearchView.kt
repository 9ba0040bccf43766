/*
 * Wraps one single-line text field created in code. The view starts gone; showSearch shows it and
 * focuses the field, and closeSearch empties and hides it. Text edits and the keyboard's search
 * action both report to a single listener slot, which setOnQueryTextListener replaces.
 */
package ru.telnelio.wine.features.views.materialsearchview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * Search field over the toolbar: hidden until showSearch. Each change and each submit goes to the
 * query listener.
 */
class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(text: String): Boolean
    }

    private val input = AppCompatEditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
    private var listener: OnQueryTextListener? = null

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        input.doAfterTextChanged { listener?.onQueryTextChange(it?.toString().orEmpty()) }
        // Any editor action counts as a submit. Without a listener it returns false, so the
        // default handling runs.
        input.setOnEditorActionListener { _, _, _ ->
            listener?.onQueryTextSubmit(input.text?.toString().orEmpty()) ?: false
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    fun setCursorDrawable(@DrawableRes drawable: Int) {
        // Below Android Q the cursor drawable stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) input.setTextCursorDrawable(drawable)
    }

    fun showSearch(animate: Boolean) {
        visibility = VISIBLE
        input.requestFocus()
    }

    fun closeSearch() {
        // Clearing fires onQueryTextChange with an empty string before the view hides.
        input.text?.clear()
        visibility = GONE
    }
}
