package app.ui.dialogs

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import app.ui.binding.FrameDatePickerBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone

/**
 * Отображает диалоговое окно выбора даты для указанного фрагмента.
 *
 * @param date Выбранная дата; если она не задана, используется сегодняшняя дата минус 18 лет.
 * Значение даты задаёт начальную позицию [DatePicker].
 * @param onDateSelected Действие, выполняемое после подтверждения выбора даты в диалоговом окне.
 * @see SelectedDate
 */
fun Fragment.showDatePickerDialog(date: SelectedDate, onDateSelected: (SelectedDate) -> Unit) {

    val builder = AlertDialog.Builder(requireContext())
    val binding = FrameDatePickerBinding.inflate(layoutInflater).also {
        builder.setView(it.root)
    }
    val dialog = builder.create()

    // With a transparent window background, only the inflated layout is drawn.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()

    with(binding) {
        // Сегодняшняя дата
        val curDate = Calendar.getInstance(TimeZone.getDefault())
        // минус 18 лет
        val adultDate = Calendar.getInstance(TimeZone.getDefault())
        // This is the same day and month 18 years back. If today is 29 February and the target
        // year isn't a leap year, lenient Calendar rolls it to 1 March.
        adultDate.set(curDate.get(Calendar.YEAR) - 18, curDate.get(Calendar.MONTH),
                curDate.get(Calendar.DAY_OF_MONTH))
        // минус 100 лет
        val maxDate = Calendar.getInstance(TimeZone.getDefault())
        // Despite its name, this is the lower bound, today minus 100 years. No maximum is set on
        // the picker.
        maxDate.set(curDate.get(Calendar.YEAR) - 100, curDate.get(Calendar.MONTH),
                curDate.get(Calendar.DAY_OF_MONTH))
        // ограничиваем даты, с которыми может работать диалоговое окно
        datePicker.minDate = maxDate.timeInMillis

        // Если указана какая-то дата - используем ее, если нет -
        // берем сегодня минус 18 лет
        val calToday = Calendar.getInstance(TimeZone.getDefault())
        // An unset date starts the picker at today minus 18 years. Otherwise the given zero-based
        // month is used as is.
        if (date.isUnset()) {
            calToday.set(curDate.get(Calendar.YEAR) - 18, curDate.get(Calendar.MONTH),
                    curDate.get(Calendar.DAY_OF_MONTH))
        } else {
            calToday.set(date.year, date.month, date.day)
        }
        // Gives text such as "5 <month name> 2006", with the day not zero-padded. The footer
        // must match the picker's initial position.
        val footerDateText = (calToday.get(Calendar.DAY_OF_MONTH).toString()
                + " " + monthName(calToday.get(Calendar.MONTH))
                + " " + calToday.get(Calendar.YEAR))
        dateTime.text = footerDateText

        // Зададим исходную дату
        datePicker.init(calToday.get(Calendar.YEAR), // initial year
                calToday.get(Calendar.MONTH),// initial month
                calToday.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
                    // создаем действие при изменении даты в datepicker
                    val footerDate = dayOfMonth.toString() + " " + monthName(monthOfYear) + " " +
                            year
                    // Keeps the footer in step with every change in the picker.
                    dateTime.text = footerDate
                }

        // кнопка OK
        secondText.setOnClickListener {
            // DatePicker.month is zero-based, which matches SelectedDate.
            onDateSelected(SelectedDate(datePicker.dayOfMonth, datePicker.month,
                    datePicker.year))
            // The callback runs before dismiss, while the dialog is still showing.
            dialog.dismiss()
        }

        // кнопка Cancel
        firstText.setOnClickListener { dialog.dismiss() }
    }
}

private fun monthName(month: Int): String {
    // month must be 0..11. Names come from the default locale.
    return DateFormatSymbols().months[month]
}
