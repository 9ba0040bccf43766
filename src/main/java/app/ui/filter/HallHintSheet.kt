/*
 * Shows one hall hint (title, text and image) in a bottom sheet that opens fully expanded.
 * newInstance stores the hint in a plain field on the fragment, and onViewCreated copies it into
 * the bound views.
 */
package app.ui.filter

import android.os.Bundle
import android.view.View
import app.event.EventHallHintItem
import app.util2.loadImage
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import app.ui.binding.CoordinatorInfoBinding

class HallHintSheet : BottomSheetDialogFragment(R.layout.coordinator_info) {

    private var hintItem: EventHallHintItem? = null
    private val binding by viewBinding(CoordinatorInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // With no hint set, the title, subtitle and icon keep whatever the coordinator_info layout
        // gives them.
        hintItem?.apply {
            binding.titleText.text = title
            binding.subtitleText.text = text

            binding.icon.loadImage(image)
        }
    }

    companion object {
        fun newInstance(hint: EventHallHintItem?) = HallHintSheet().apply {

            hintItem = hint

        }
    }
}
