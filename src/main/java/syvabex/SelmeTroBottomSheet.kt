/*
 * Shows one offer as a bottom sheet. newInstance stores the argument, and onViewCreated reads it
 * back to fill the title, the two texts, an optional image and a button. The button opens the
 * offer's deeplink through Analytics.openLink and then closes the sheet. The sheet must come from
 * newInstance, since onViewCreated expects those arguments to be set.
 */
package syvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.util2.Analytics
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R

/**
 * The personal offer in full: title, texts and a button that follows the offer's link.
 */
class SelmeTroBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_selme_tro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val offer = getScreenArguments<SelmeTroArgument>().offer
        view.findViewById<TextView>(R.id.selmeTroTitle).text = offer.title
        view.findViewById<TextView>(R.id.selmeTroText).text = offer.text
        view.findViewById<TextView>(R.id.selmeTroAdditionalText).text = offer.additionalText
        val image = view.findViewById<ImageView>(R.id.selmeTroImage)
        // An offer with no image hides the view instead of leaving an empty box, and Glide is only
        // asked to load when an image is present.
        image.isVisible = offer.image != null
        offer.image?.let { Glide.with(image).load(it).into(image) }
        view.findViewById<Button>(R.id.selmeTroButton).apply {
            text = offer.buttonText
            setOnClickListener {
                // requireContext is read at click time, while the sheet is attached. The sheet is
                // dismissed only after the link has been handed over.
                Analytics.openLink(requireContext(), offer.deeplink)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(argument: SelmeTroArgument) = SelmeTroBottomSheet().apply { setScreenArguments(argument) }
    }
}
