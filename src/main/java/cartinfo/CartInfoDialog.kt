/*
 * A bottom sheet that fills its views from the GrowingDiscountInfo given through newInstance. The
 * discount line and the action button are shown only when their text is non-empty. Tapping the
 * button opens the info's link and then closes the sheet.
 */
package cartinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.BottomSheetCartInfoBinding
import app.util2.Analytics
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import growingdiscount.GrowingDiscountInfo
import ru.telnelio.wine.R

/**
 * The cart's growing-discount sheet: the banner's texts, the cart's discount and message, and a
 * button that opens the link and closes the sheet.
 */
class CartInfoDialog : BottomSheetDialogFragment(R.layout.bottom_sheet_cart_info) {
    private val binding by fragmentViewBinding { fragment -> BottomSheetCartInfoBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the GrowingDiscountInfo that newInstance stored as the screen arguments.
        val info = getScreenArguments<GrowingDiscountInfo>()
        with(binding) {
            tvTitle.text = info.title
            tvSubtitle.text = info.subtitle
            tvMessage.text = info.message
            tvDiscount.text = info.discount
            // An empty discount hides the line; "5%", for example, shows it.
            tvDiscount.isVisible = info.discount.isNotEmpty()
            tvText.text = info.text
            ivImage.loadImage(info.image)
            btnAction.text = info.buttonText
            // The button is visible only when there is a link, so a tap always has a link to open.
            btnAction.isVisible = info.link.isNotEmpty()
            btnAction.setOnDebouncedClickListener {
                Analytics.openLink(requireContext(), info.link)
                // The sheet is dismissed after the link is handed off, so returning to the app
                // shows the cart again rather than the sheet.
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The construction path shown that stores the info onViewCreated reads.
         */
        fun newInstance(info: GrowingDiscountInfo): CartInfoDialog =
            CartInfoDialog().apply { setScreenArguments(info) }
    }
}
