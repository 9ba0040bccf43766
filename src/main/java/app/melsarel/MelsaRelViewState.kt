/*
 * Immutable UI state holding raw strings; the button colors are parsed into ints once, each time
 * an instance, including every copy, is built.
 */
package app.melsarel

import android.graphics.Color

data class MelsaRelViewState(
    val title: String = "",
    val description: String = "",
    val buttonText: String = "",
    val buttonColor: String = "",
    val buttonTextColor:  String = ""
) {

    /**
     * Color.parseColor throws on text it cannot parse, such as "", giving Color.RED; "#00FF00"
     * yields opaque green.
     */
    val buttonColorInt: Int = try {
        Color.parseColor(buttonColor)
    } catch (ex: Exception) {
        Color.RED
    }

    val buttonTextColorInt: Int = try {
        Color.parseColor(buttonTextColor)
    } catch (ex: Exception) {
        Color.WHITE
    }

    override fun toString(): String {
        return "MelsaRelBottomSheetViewState(" +
                "title=$title, " +
                "description=$description, " +
                "buttonText=$buttonText, " +
                "buttonColor=$buttonColor, " +
                "buttonTextColor=$buttonTextColor)"


    }

}
