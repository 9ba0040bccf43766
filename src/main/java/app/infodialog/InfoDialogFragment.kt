/*
 * Shows an info bottom sheet filled from `InfoDialogArguments`, which `newInstance` stores with
 * `setScreenArguments` and `onViewCreated` reads back. The title and text go into the bound views,
 * with HTML text converted to spanned text. In full-screen mode a close button appears and the
 * sheet opens expanded with the collapsed state skipped. Collapsing then dismisses the dialog, and
 * when shown the sheet container is stretched to fill its parent. Last, plain strings under
 * `valueTitle` and `valueText` in the arguments bundle replace those values when present.
 */
package app.infodialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.BottomSheetDialogFragmentHintInfoBinding
import app.util2.toSpanned
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding

class InfoDialogFragment : BottomSheetDialogFragment() {
    /**
     * Binds to the view the fragment already has instead of inflating, so it can only be used once
     * `onCreateView` has returned a view.
     */
    private val binding by fragmentViewBinding { BottomSheetDialogFragmentHintInfoBinding.bind(it.requireView()) }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Stretches the bottom sheet container to the whole screen
    private fun expandSheet(di: DialogInterface) {
        (di as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)
            ?.run {
                // Reassigns `layoutParams` rather than only mutating them, because setting the
                // property requests a new layout with the changed size.
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_info_dialog, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getScreenArguments<InfoDialogArguments>()

        binding.secondText.text = arguments.title
        // The `when` over the sealed type is exhaustive, so adding another `InfoText` variant will
        // not compile here until it is handled.
        binding.firstText.text = when (val text = arguments.text) {
            is InfoDialogArguments.InfoText.OrdinaryText -> text.text
            is InfoDialogArguments.InfoText.HtmlText -> text.text.toSpanned()
        }
        binding.close.apply {
            // The close button appears only in full-screen mode, the same mode in which collapsing
            // the sheet dismisses it.
            isVisible = arguments.isFullScreen
            setOnDebouncedClickListener { onCloseClick(it) }
        }

        if (arguments.isFullScreen) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With `skipCollapsed` set, dragging the expanded sheet down hides it directly
                // instead of stopping at the collapsed height.
                skipCollapsed = true

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // In full-screen mode any move to the collapsed state closes the dialog
                        // instead of leaving a partly shown sheet.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            this@InfoDialogFragment.dismiss()
                        }
                    }

                })
            }

            // The container is resized when the dialog is shown. `expandSheet` casts the interface
            // back to `BottomSheetDialog`, the dialog type this fragment creates.
            dialog?.setOnShowListener { expandSheet(it) }
        }


        // Plain bundle strings, when present, override the title and the text
        requireArguments().getString("valueTitle")?.let { title -> binding.secondText.text = title }
        requireArguments().getString("valueText")?.let { text -> binding.firstText.text = text }
    }


    companion object {

        fun newInstance(
            arguments: InfoDialogArguments
        ): InfoDialogFragment {
            // The arguments must be attached before the fragment is shown, since `onViewCreated`
            // reads them with `getScreenArguments`.
            return InfoDialogFragment().apply {
                setScreenArguments(arguments)
            }
        }

    }
}
