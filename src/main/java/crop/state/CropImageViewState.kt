/*
 * Holds the crop screen's loading flag, and toString prints it under the label isLoading.
 */
package crop.state

data class CropImageViewState(val loading: Boolean = false) {
    override fun toString(): String {
        return "CropImageViewState(isLoading=${loading})"
    }
}
