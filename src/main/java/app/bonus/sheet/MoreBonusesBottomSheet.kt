/*
 * Shows a bottom sheet with a title and a text that arrive as fragment arguments. newInstance
 * packs both strings into the arguments bundle, and onViewCreated later reads them back by the
 * same keys and writes them into the bound views.
 */
package app.bonus.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import app.ui.binding.BottomSheetDialogFragmentMoreBonusesBinding

class MoreBonusesBottomSheet : BottomSheetDialogFragment() {

    private val binding by fragmentViewBinding(BindingFactory())

    companion object {

        // Either value may be null. A null is stored as is and later skipped, so that view keeps
        // whatever text the layout gives it.
        fun newInstance(valueTitle: String?, valueText: String?): MoreBonusesBottomSheet {
            return MoreBonusesBottomSheet().apply {
                arguments = Bundle(2).apply {
                    putString("valueTitle", valueTitle)
                    putString("valueText", valueText)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_block_value_text, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title goes to secondText and the text to firstText.
        requireArguments().getString("valueTitle")?.let {
            binding.secondText.text = it
        }
        requireArguments().getString("valueText")?.let {
            binding.firstText.text = it
        }

    }

    private class BindingFactory : (Fragment) -> BottomSheetDialogFragmentMoreBonusesBinding {
        /**
         * Binds to the fragment's current view, so it only succeeds once onCreateView has returned
         * one.
         */
        override fun invoke(fragment: Fragment): BottomSheetDialogFragmentMoreBonusesBinding {
            return BottomSheetDialogFragmentMoreBonusesBinding.bind(fragment.requireView())
        }
    }

}
