/*
 * Bottom sheet that offers a camera or gallery choice, reports it to the listener passed to the
 * constructor, and closes. The no-argument constructor leaves the listener null, and onViewCreated
 * dismisses the sheet in that case. The binding is read only after the view exists, since the
 * binder calls requireView.
 */
package photopicker

import ru.telnelio.wine.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.BottomSheetDialogPhotoPickerBinding
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PhotoPickerBottomSheet(
    private val listener: PhotoPickerListener?
) : BottomSheetDialogFragment() {

    /**
     * Used when the framework recreates the fragment itself, so the listener is null in that case.
     */
    constructor() : this(null)

    interface PhotoPickerListener {
        fun onGalleryPicked()

        fun onCameraPicked()
    }

    private val binding by fragmentViewBinding(PhotoPickerBinder())

    private class PhotoPickerBinder : (Fragment) -> BottomSheetDialogPhotoPickerBinding {

        override fun invoke(fragment: Fragment): BottomSheetDialogPhotoPickerBinding {
            return BottomSheetDialogPhotoPickerBinding.bind(fragment.requireView())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_photo_picker,
            container
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the choice.
        if (listener == null) dismiss()
        // The title row reports a camera choice and the subtitle row reports a gallery choice.
        // Each one calls the listener first and then closes the sheet.
        binding.titleText.setOnClickListener {
            listener?.onCameraPicked()
            dismiss()
        }
        binding.subtitleText.setOnClickListener {
            listener?.onGalleryPicked()
            dismiss()
        }
    }
}
