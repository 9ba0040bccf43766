/*
 * Shows a bottom sheet with a title and a body built from HTML text. Callers create it through
 * newInstance, which stores the arguments on the fragment; onViewCreated reads them back and fills
 * both text views.
 */
package obtador

import ru.telnelio.wine.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.BottomSheetObtaDorBinding
import app.util2.toSpanned
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ObtaDorSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_taste_description) {

    /**
     * The binding is built from the fragment's view, so it is usable only after the view has been
     * created.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        BottomSheetObtaDorBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getScreenArguments<ProductCardTextBottomSheetArguments>().also {
            binding.titleText.text = it.title
            binding.bodyText.text = it.descriptionHTML.toSpanned()
        }
    }

    companion object {
        /**
         * The arguments go in before the fragment is shown, so they are in place when
         * onViewCreated reads them.
         */
        fun newInstance(arguments: ProductCardTextBottomSheetArguments) = ObtaDorSheet().apply {
            setScreenArguments(arguments)
        }
    }
}
