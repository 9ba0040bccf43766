/*
 * A bottom sheet that reads its counts from the arguments newInstance stored and writes one text
 * row per star level, from five down to one.
 */
package ratinginfo

import android.os.Bundle
import android.view.View
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.BottomSheetRatingInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R

/**
 * Shows how the product's reviews spread over five to one stars.
 */
class RatingInfoSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_rating_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getScreenArguments<RatingInfoArguments>()
        with(BottomSheetRatingInfoBinding.bind(view)) {
            // Each row formats the star level and its count into the same string, so fourStars =
            // 12 gives the row for 4 with 12; fields are read by name, so their order in the
            // arguments does not matter.
            fiveStarsText.text = getString(R.string.rating_info_row, 5, arguments.fiveStars)
            fourStarsText.text = getString(R.string.rating_info_row, 4, arguments.fourStars)
            threeStarsText.text = getString(R.string.rating_info_row, 3, arguments.threeStars)
            twoStarsText.text = getString(R.string.rating_info_row, 2, arguments.twoStars)
            oneStarText.text = getString(R.string.rating_info_row, 1, arguments.oneStars)
        }
    }

    companion object {
        fun newInstance(arguments: RatingInfoArguments) = RatingInfoSheet().apply {
            setScreenArguments(arguments)
        }
    }
}
