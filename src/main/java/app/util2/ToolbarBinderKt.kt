package app.util2

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.view.isVisible
import app.ui.binding.MainScreenBinding
import home.toolbar.HomeToolbar
import ru.telnelio.wine.R

fun MainScreenBinding.bindToolbarState(
    toolbarState: HomeToolbar,
    getColor: (Int) -> Int,
) {
    toolbar.isVisible = toolbarState.hasOrdinaryToolbar
    bottomNavForSearchBinding.buttonScanner.isVisible = toolbarState.isSearchScannerVisible
    ordinarySearchIcon.isVisible = toolbarState.isSearchIconVisible
    toolbarBindingSide.root.isVisible = toolbarState.isSearchResultToolbarVisible
    bottomNavForSearchBinding.root.isVisible = toolbarState.hasSearchToolbar
    layoutGeneralTitleContainer.isVisible = toolbarState.hasGeneralToolbar
    // A null generalToolbar hides the loyalty card and clears its text.
    toolbarBinding.cardLoyaltyPoints.isVisible = toolbarState.generalToolbar?.hasBonuses == true
    toolbarBinding.loyaltyPointsText.text = toolbarState.generalToolbar?.bonusesText
    toolbarBinding.loyaltyPointsText.setTextColor(getColor.invoke(R.color.violet))
    // Measured after the text is set, so the gradient spans exactly this text. A later text change
    // keeps the old width.
    val textWidth = toolbarBinding.loyaltyPointsText.paint.measureText(toolbarBinding.loyaltyPointsText.text.toString())

    // The gradient runs from dark900 at the left edge to violet at the text end, and CLAMP paints
    // everything beyond it violet. This shader replaces the plain color set above when drawing.
    val gradient = LinearGradient(
        0f, 0f, textWidth, 0f,
        intArrayOf(
            getColor.invoke(R.color.dark900),
            getColor.invoke(R.color.violet),
        ),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )

    toolbarBinding.loyaltyPointsText.paint.shader = gradient
}
