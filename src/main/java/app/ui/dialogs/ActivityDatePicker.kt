package app.ui.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.DatePicker
import app.ui.binding.FrameDatePickerBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone

/**
 * Отображает диалоговое окно выбора даты для указанной активности.
 *
 * @param date Выбранная дата; если она не задана, используется сегодняшняя дата.
 * Значение даты задаёт начальную позицию [DatePicker].
 * @param onDateSelected Действие, выполняемое после подтверждения выбора даты в диалоговом окне.
 * @see SelectedDate
 */
fun Activity.showDatePickerDialog(date: SelectedDate, onDateSelected: (SelectedDate) -> Unit) {

    val builder = AlertDialog.Builder(this)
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
        // ограничиваем даты, с которыми может работать диалоговое окно
        val maxDate = Calendar.getInstance(TimeZone.getDefault())
        maxDate.set(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH),
                curDate.get(Calendar.DAY_OF_MONTH))
        // The lower bound is the current moment, so dates before today can't be picked.
        datePicker.minDate = curDate.timeInMillis

        // Если указана какая-то дата - используем ее, если нет -
        // берем сегодня
        val calToday = Calendar.getInstance(TimeZone.getDefault())
        // An unset date starts the picker at today. Otherwise the given zero-based month is used
        // as is.
        if (date.isUnset()) {
            calToday.set(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH),
                    curDate.get(Calendar.DAY_OF_MONTH))
        } else {
            calToday.set(date.year, date.month, date.day)
            if (calToday.before(curDate)) calToday.timeInMillis = curDate.timeInMillis
        }
        // Gives text such as "5 <month name> 2024", with the day not zero-padded. The footer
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
