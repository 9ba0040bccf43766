/*
 * Holds the current InputSource in Compose snapshot state, so a composable that reads source
 * recomposes after a new value is set through the setter.
 */
package input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputSourceState(
    initialSource: InputSource,
    private val scope: (Int) -> Unit
) : InputSourceHolder {

    private val state: MutableState<InputSource> = mutableStateOf(initialSource)

    override var source: InputSource
        get() = state.value
        set(value) {
            state.value = value
        }
}
