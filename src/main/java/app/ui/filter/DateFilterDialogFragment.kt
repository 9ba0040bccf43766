/*
 * A bottom sheet for picking an optional day range, either with two date pickers or through the
 * list driven by DateRangeController, which it reports to a DateRangeListener when `b` is clicked.
 * The two nullable fields `startDate` and `endDate` are the single state shared by the pickers,
 * the controller callback and the apply click. Every change to them goes through
 * `updateDateLabels`, which syncs the controller and refreshes the texts of `h` and `k`.
 * `newInstance` must set the listener and range before the view is created, because
 * `onViewCreated` reads both.
 */
package app.ui.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.telnelio.wine.R
import app.ui.binding.BottomSheetDialogFragmentDateFilterBinding
import app.ui.dates.DateRangeController
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateFilterDialogFragment : BottomSheetDialogFragment() {

    /**
     * `DateBindingFactory` binds through `requireView()`, so `binding` can be read only between
     * view creation and view destruction.
     */
    private val binding by fragmentViewBinding(DateBindingFactory())

    private var listener: DateRangeListener? = null
    /**
     * Null means that side of the range is open; the pickers store starts at 00:00:00.000, while
     * values from the controller are taken as they arrive.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * The tags name the two picker dialogs inside the fragment manager.
     */
    private val startTag = "DatePickerDialogFrom"
    private val endTag = "DatePickerDialogTo"
    /**
     * Pattern example: day 5 of March is shown as "05.03." followed by the four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")


    /**
     * One controller per fragment instance; its selection callback is attached in `onViewCreated`.
     */
    private val adapter = DateRangeController()

    // fromAdapter: the range came from the adapter itself, so it is not pushed back to it
    private fun updateDateLabels(fromAdapter: Boolean) {
        // The controller's own callback calls this with `true`, so skipping the push here stops a
        // range it just reported from being sent straight back to it.
        if (!fromAdapter) {
            adapter.setDateRange(startDate, endDate)
        }

        if (startDate == null) {
            binding.h.setText(R.string.date)
        } else {
            binding.h.text = dateFormat.format(startDate)
        }

        if (endDate == null) {
            binding.k.setText(R.string.empty_date)
        } else {
            binding.apply {
                k.text = dateFormat.format(endDate)
            }
        }
    }


    /**
     * Only assigns the fields without touching views; the final `updateDateLabels` in
     * `onViewCreated` is what first shows them.
     */
    private fun setDateRange(startDate: Date?, endDate: Date?) {
        this.startDate = startDate
        this.endDate = endDate
    }

    private fun setListener(listener: DateRangeListener){
        this.listener = listener
    }

    /**
     * Holds the dialog that `onCreateDialog` built.
     */
    private var dialog: BottomSheetDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass of a BottomSheetDialogFragment builds a BottomSheetDialog, which is what
        // this cast relies on.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog as BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_date_filter, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (e.g. after rotation) the sheet has no listener to report to, so
        // it closes rather than drop the range.
        if (listener == null) dismiss()

        // Clearing both bounds also pushes the null range to the controller, because `fromAdapter`
        // is false.
        binding.g.setOnClickListener {
            startDate = null
            endDate = null
            updateDateLabels(fromAdapter = false)
        }

        binding.h.setOnClickListener {

            // With no start yet the picker opens at the library's default day; otherwise it opens
            // on the current start.
            val datePickerDialog = if (startDate == null) {
                DatePickerDialog.newInstance { view, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance().apply {
                        this[Calendar.YEAR] = year
                        this[Calendar.MONTH] = monthOfYear
                        this[Calendar.DAY_OF_MONTH] = dayOfMonth
                        // Zeroing the time makes the start the first instant of the picked day,
                        // e.g. day 7 of monthOfYear 0 becomes January 7 at 00:00:00.000.
                        this[Calendar.HOUR_OF_DAY] = 0
                        this[Calendar.MINUTE] = 0
                        this[Calendar.SECOND] = 0
                        this[Calendar.MILLISECOND] = 0
                    }

                    startDate = calendar.time
                    updateDateLabels(fromAdapter = false)
                }
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = startDate

                DatePickerDialog.newInstance(
                    { view, year, monthOfYear, dayOfMonth ->
                        val calendar = Calendar.getInstance().apply {
                            this[Calendar.YEAR] = year
                            this[Calendar.MONTH] = monthOfYear
                            this[Calendar.DAY_OF_MONTH] = dayOfMonth
                            this[Calendar.HOUR_OF_DAY] = 0
                            this[Calendar.MINUTE] = 0
                            this[Calendar.SECOND] = 0
                            this[Calendar.MILLISECOND] = 0
                        }

                        startDate = calendar.time
                        updateDateLabels(fromAdapter = false)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }

            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)
            // The start can be no earlier than now, and when an end exists it can be no later than
            // that end, so start ≤ end holds for picker choices.
            datePickerDialog.setMinDate(Calendar.getInstance())

            if (endDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = endDate
                datePickerDialog.setMaxDate(calendar)
            }

            // With no fragment manager the picker is silently not shown.
            fragmentManager?.let {
                datePickerDialog.show(it, startTag)
            }
        }

        binding.k.setOnClickListener {
            // The end date covers the whole selected day
            val datePickerDialog = if (endDate == null) {
                DatePickerDialog.newInstance { view, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance().apply {
                        this[Calendar.YEAR] = year
                        this[Calendar.MONTH] = monthOfYear
                        this[Calendar.DAY_OF_MONTH] = dayOfMonth
                        // For example, day 7 of monthOfYear 0 becomes January 7 at 23:59:59.000.
                        this[Calendar.HOUR_OF_DAY] = 23
                        this[Calendar.MINUTE] = 59
                        this[Calendar.SECOND] = 59
                        this[Calendar.MILLISECOND] = 0
                    }

                    endDate = calendar.time
                    updateDateLabels(fromAdapter = false)
                }
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = endDate

                DatePickerDialog.newInstance(
                    { view, year, monthOfYear, dayOfMonth ->
                        val calendar = Calendar.getInstance().apply {
                            this[Calendar.YEAR] = year
                            this[Calendar.MONTH] = monthOfYear
                            this[Calendar.DAY_OF_MONTH] = dayOfMonth
                            this[Calendar.HOUR_OF_DAY] = 23
                            this[Calendar.MINUTE] = 59
                            this[Calendar.SECOND] = 59
                            this[Calendar.MILLISECOND] = 0
                        }

                        endDate = calendar.time
                        updateDateLabels(fromAdapter = false)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }

            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)
            // The end's lower bound is the start when one is set, else the current moment; no
            // upper bound is applied.
            val minDate = Calendar.getInstance()
            if (startDate != null) minDate.time = startDate
            datePickerDialog.setMinDate(minDate)

            fragmentManager?.let {
                datePickerDialog.show(it, endTag)
            }
        }

        binding.b.visibility = View.VISIBLE
        // Reports both bounds, either of which may be null, then closes the sheet.
        binding.b.setOnClickListener {
            listener?.onRangeSelected(startDate, endDate)
            dismiss()
        }

        binding.f.layoutManager = LinearLayoutManager(requireContext())

        // The callback is registered before `setAdapter`, so selections in the list overwrite both
        // fields and then refresh only the labels.
        adapter.setOnRangeSelected(object : DateRangeController.OnRangeSelected {
            override fun onRangeSelected(start: Date?, end: Date?) {
                startDate = start
                endDate = end
                updateDateLabels(fromAdapter = true)
            }
        })

        binding.f.setAdapter(adapter)

        // Initial sync: sends the range given to `newInstance` to the controller and fills both
        // labels.
        updateDateLabels(fromAdapter = false)
    }

    companion object {
         /**
          * Stores the listener and range on the instance fields rather than in arguments, which is
          * what the listener check in `onViewCreated` depends on.
          */
         fun newInstance(startDate: Date?, endDate: Date?, listener: DateRangeListener): DateFilterDialogFragment {
             val pickerDialogFragment = DateFilterDialogFragment()
             pickerDialogFragment.setListener(listener)
             pickerDialogFragment.setDateRange(startDate, endDate)
             return pickerDialogFragment
        }

    }

    /**
     * A null argument means that bound was left open.
     */
    interface DateRangeListener {
        fun onRangeSelected(startDate: Date?, endDate: Date?)
    }

    /**
     * Factory that `fragmentViewBinding` calls to bind the inflated view.
     */
    class DateBindingFactory : (Fragment) -> BottomSheetDialogFragmentDateFilterBinding {
        override fun invoke(fragment: Fragment): BottomSheetDialogFragmentDateFilterBinding {
            return BottomSheetDialogFragmentDateFilterBinding.bind(fragment.requireView())
        }
    }

}
