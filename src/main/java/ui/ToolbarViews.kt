package ui

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/**
 * The button the toolbar draws its navigation icon in, or null while it has no icon.
 */
fun Toolbar.getNavigationIconView(): View? =
    children.firstOrNull { it is ImageButton && it.drawable === navigationIcon }
