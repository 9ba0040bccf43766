/*
 * Applies a HomeToolbar state to the main activity binding: visibility of each toolbar variant,
 * the bonus card and text, and a gradient across that text. Colors come from the getColor lambda,
 * so no Context is needed here.
 */
package app.util2

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.view.isVisible
import databinding.ActivityMainBinding
import home.toolbar.HomeToolbar
import ru.telnelio.wine.R

fun ActivityMainBinding.bindToolbarState(
    toolbarState: HomeToolbar,
    getColor: (Int) -> Int,
) {
    toolbar.isVisible = toolbarState.hasOrdinaryToolbar
    search.buttonScanner.isVisible = toolbarState.isSearchScannerVisible
    ordinarySearchIcon.isVisible = toolbarState.isSearchIconVisible
    searchBar.root.isVisible = toolbarState.isSearchResultToolbarVisible
    search.root.isVisible = toolbarState.hasSearchToolbar
    layoutGeneralTitleContainer.isVisible = toolbarState.hasGeneralToolbar
    // The == true check hides the card when generalToolbar is null.
    header.cardLoyaltyPoints.isVisible = toolbarState.generalToolbar?.hasBonuses == true
    header.loyaltyPointsText.text = toolbarState.generalToolbar?.bonusesText
    header.loyaltyPointsText.setTextColor(getColor.invoke(R.color.violet))
    // Width is measured on the current text, so a 120 px text runs from dark900 at x=0 to violet
    // at 120, and CLAMP keeps violet beyond; the shader then overrides the plain text color.
    val textWidth = header.loyaltyPointsText.paint.measureText(header.loyaltyPointsText.text.toString())

    val gradient = LinearGradient(
        0f, 0f, textWidth, 0f,
        intArrayOf(
            getColor.invoke(R.color.dark900),
            getColor.invoke(R.color.violet),
        ),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )

    header.loyaltyPointsText.paint.shader = gradient
}
