/*
 * Wraps composable content in a Material theme with a light color scheme and custom typography
 * built from four font resources.
 */
package app.ui.base

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

@Composable
fun ScreenContent(
    useMaterialTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only primary and background are overridden; other colors keep the lightColorScheme defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(id = 2131100562),
            background = Color.White
        ),
        typography = textStyles,
        content = content
    )
}

/**
 * Each family holds a single font resource; the text styles below choose among them.
 */
private val iconPrimary: FontFamily = FontFamily(Font(2131296259))

private val iconSecondary: FontFamily = FontFamily(Font(2131296261))

private val iconTertiary: FontFamily = FontFamily(Font(2131296260))

private val iconQuaternary: FontFamily = FontFamily(Font(2131296256))

/**
 * Titles use three different families while all body styles share iconPrimary; styles not listed
 * keep the Typography defaults.
 */
private val textStyles: Typography = Typography(
    titleLarge = TextStyle(fontFamily = iconTertiary),
    titleMedium = TextStyle(fontFamily = iconSecondary),
    titleSmall = TextStyle(fontFamily = iconPrimary),
    bodyLarge = TextStyle(fontFamily = iconPrimary),
    bodyMedium = TextStyle(fontFamily = iconPrimary),
    bodySmall = TextStyle(fontFamily = iconPrimary),
)
