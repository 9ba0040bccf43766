/*
 * Shows a promotional bottom sheet from PromoBottomSheetArguments, which newInstance stores as
 * screen arguments and onViewCreated reads back to fill the bound views, then logs a details-shown
 * event. When the dialog is shown, its sheet is forced expanded and stretched to full height.
 * Tapping the button logs a click, opens the deeplink through Analytics.openLink and dismisses the
 * sheet. Create it through newInstance so the arguments are in place before the view is built.
 */
package promo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.util2.Analytics
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import app.ui.binding.BottomSheetGrowingDiscountBinding
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoBannerClick
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoDetailsShow

class GrowingDiscountSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_growing_discount) {
  /**
   * BindingFactory binds to requireView(), so the binding can only be used once the fragment has a
   * view, from onViewCreated on.
   */
  val binding by fragmentViewBinding(BindingFactory())

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // Expansion waits for the show listener because the sheet view is looked up inside the shown
    // dialog.
    dialog.setOnShowListener { dialogInterface -> expandBottomSheet(dialogInterface) }
    return dialog
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val promoArguments = getScreenArguments<PromoBottomSheetArguments>()
    binding.run {
      secondaryText.text = promoArguments.title
      ivGrowingDiscount.loadImage(promoArguments.image)
      primaryText.text = promoArguments.subtitle
      label.text = promoArguments.text
      showAll.text = promoArguments.textButton
      showAll.setOnDebouncedClickListener {
        // this@GrowingDiscountSheet is passed explicitly because the receiver inside run is the
        // binding, not the fragment.
        onShowAllClicked(this@GrowingDiscountSheet, promoArguments, it)
      }
      // Both colors were parsed once when the arguments were built, so a malformed color string
      // arrives here as black.
      showAll.setTextColor(promoArguments.parsedButtonTextColor)
      showAll.setBackgroundColor(promoArguments.parsedButtonColor)
    }
    eventProductScreenPromoDetailsShow()
  }

  class BindingFactory : (Fragment) -> BottomSheetGrowingDiscountBinding {
    override fun invoke(fragment: Fragment): BottomSheetGrowingDiscountBinding {
      return BottomSheetGrowingDiscountBinding.bind(fragment.requireView())
    }
  }

  companion object {

    fun newInstance(arguments: PromoBottomSheetArguments): GrowingDiscountSheet {
      return GrowingDiscountSheet().also { sheet ->
        sheet.setScreenArguments(arguments)
      }
    }

    // Opens the sheet fully expanded and stretched to the full height
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
      val bottomSheetDialog = dialogInterface as BottomSheetDialog
      val activityBottomSheet: View? = bottomSheetDialog.findViewById(
        R.id.design_bottom_sheet
      )
      // If the sheet view is not found, the dialog keeps its default height and state.
      if (activityBottomSheet != null) {
        val behavior = BottomSheetBehavior.from(activityBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, dragging down hides the sheet instead of stopping at a collapsed
        // height.
        behavior.skipCollapsed = true
        activityBottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The height change only takes effect after a new layout pass.
        activityBottomSheet.requestLayout()
      }
    }

    private fun onShowAllClicked(
      fragment: GrowingDiscountSheet,
      promoArguments: PromoBottomSheetArguments,
      view: View
    ) {
      // The literal identifies this banner type in the click event.
      eventProductScreenPromoBannerClick("growing_discount")
      Analytics.openLink(fragment.requireContext(), promoArguments.deeplink)
      fragment.dismiss()
    }
  }
}
