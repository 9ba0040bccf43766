package promo

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R

/**
 * Tells how a promo code is used; the cart's promo button opens it.
 */
class PromoBottomSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_promo) {

    companion object {
        fun newInstance() = PromoBottomSheet()
    }
}
