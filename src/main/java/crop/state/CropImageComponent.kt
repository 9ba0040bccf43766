/*
 * Hands out a CropImageViewModel through its single get method.
 */
package crop.state

import ru.telnelio.wine.features.profile.crop_image.CropImageViewModel

interface CropImageComponent {
    fun get(): CropImageViewModel
}
