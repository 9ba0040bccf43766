/*
 * Turns Unix-second timestamps and millisecond spans into localized date, duration and countdown
 * text, and groups small Android helpers for QR bitmaps, URL encoding, HTML spans, the keyboard,
 * the dialer, sharing and the clipboard. Every function lives on one singleton object and keeps no
 * state between calls, so they can be called independently and in any order. The date functions
 * multiply their input by 1000 before handing it to Calendar. The plural-based texts read their
 * words from the resources of the Context passed in.
 */
package app.util2

import ru.telnelio.wine.R

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateRangeFormatter {
    /**
     * Дата из прилетевшего unixtime
     */
    @JvmStatic
    fun formatDate(timestamp: Long): String {
        return try {
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val calendar = Calendar.getInstance(Locale.getDefault())
            // The input is in seconds, so 5 becomes 5000 ms. Any exception during formatting
            // yields an empty string instead.
            calendar.timeInMillis = timestamp * 1000
            val formattedDate = formatter.format(calendar.time)
            calendar.clear()
            formattedDate
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Продолжительность в минутах и секундах
     */
    @JvmStatic
    fun formatDuration(context: Context?, difference: Long): String {
        if(context == null) return ""

        // Minutes and seconds are remainders within the next larger unit, so whole hours are
        // dropped. For example, 3_725_000 ms gives 62 minus 60, which is 2 minutes, and 3725 minus
        // 3720, which is 5 seconds.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(difference) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(difference) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difference))

        // The minutes part, with its trailing space, is left out when it is zero. The seconds part
        // is always produced, so 0 ms still yields the zero form of R.plurals.seconds.
        val minutesText = if (minutes > 0) "${context.resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toInt())} " else ""
        val secondsText = context.resources.getQuantityString(R.plurals.seconds, seconds.toInt(), seconds.toInt())

        return "$minutesText$secondsText"
    }

    /**
     * Генерация QR кода
     */
    @JvmStatic
    @Throws(WriterException::class)
    fun generateQrCode(inputToGenerate: String?, size: Int): Bitmap {
        // A zero MARGIN hint removes the quiet zone, so the symbol fills the whole size-by-size
        // bitmap. An encoding failure reaches the caller as WriterException.
        val mHintMap = HashMap<EncodeHintType, Any>()
        mHintMap[EncodeHintType.MARGIN] = 0
        val qrCodeWriter = QRCodeWriter()
        val matrix: BitMatrix = qrCodeWriter.encode(inputToGenerate, BarcodeFormat.QR_CODE, size, size, mHintMap)
        return BarcodeEncoder().createBitmap(matrix)
    }

    /**
     * URL-кодирование строки в UTF-8
     */
    @JvmStatic
    fun urlEncode(string: String?): String {
        try {
            // URLEncoder produces form encoding, so a space becomes '+'. UTF-8 is always available
            // on the JVM, so the catch is not expected to run.
            return URLEncoder.encode(string, StandardCharsets.UTF_8.name())
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e.cause)
        }
    }

    /**
     * Форматирование текста до 1 знака после запятой
     */
    @JvmStatic
    fun formatNumber(number: Float): String {
        // Whole values print without decimals, and others are rounded to one place with the
        // default locale's separator. For example, 3.0f gives "3" and 2.44f gives "2.4", or "2,4"
        // in a comma-decimal locale.
        return if (number % 1 == 0F) String.format(Locale.getDefault(), "%.0f", number)
        else String.format(Locale.getDefault(), "%.1f", number)
    }

    /**
     * Получение Html из строки
     */
    @JvmStatic
    fun fromHtml(text: String?): Spanned {
        // API 24 and later need an explicit mode, and legacy mode matches the behaviour of the
        // older one-argument call used below that level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    private fun hideSoftInput(context: Context, targetView: View?) {
        // Nothing happens without a view, since its window token identifies the window whose
        // keyboard is hidden.
        if (targetView != null) {
            val inputMgr: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.hideSoftInputFromWindow(
                targetView.windowToken,
                0
            )
        }
    }

    /**
     * Проверяет, является ли строка числом.
     */
    @JvmStatic
    fun isNumeric(text: String): Boolean {
        return try {
            // Only whether parsing succeeds matters. A sign is accepted, so "-42" gives true,
            // while "1.5", empty text and values outside the Long range throw and give false.
            text.toLong()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Запускает звонок по заданному номеру телефона.
     */
    @JvmStatic
    fun dialPhone(context: Context, phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
        // activity is started only when Analytics.canHandleIntent returns true.
        val intent = Intent(Intent.ACTION_DIAL)
        val number = String.format("%s%s", "tel:", normalizePhone(phoneNumber))
        intent.data = Uri.parse(number)
        if (Analytics.canHandleIntent(context, intent)) {
            context.startActivity(intent)
        }

    }

    private fun normalizePhone(phoneNumber: String): String {
        var s = phoneNumber
        // "доб." must be replaced before "доб" so that its dot is not left behind. For example, "8
        // 800 123-45-67 доб. 12" becomes "88001234567,12" once dashes and spaces are removed.
        s = s.replace("доб.", ",", false)
        s = s.replace("доб", ",", false)
        s = s.replace("-", "", false)
        s = s.replace(" ", "", false)
        return s
    }

    /**
     * Форматирует диапазон дат в зависимости от года начала и окончания.
     */
    @JvmStatic
    fun formatDateRange(startTimestamp: Long?, endTimestamp: Long?): String? {
        // Null comes back only when no usable date exists. In the branches below, a zero or
        // negative timestamp counts as absent.
        if (startTimestamp == null && endTimestamp == null) return null

        // Prints one full day, month and year date after the given prefix, for the branches where
        // only one bound is usable.
        fun formatSingleDate(timestamp: Long, prefix: String): String {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = timestamp * 1000
            val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            return "$prefix ${dateFormat.format(calendar.time)}"
        }

        return when {
            startTimestamp != null && endTimestamp != null && startTimestamp > 0 && endTimestamp > 0 -> {
                val startCalendar = Calendar.getInstance(Locale.getDefault())
                startCalendar.timeInMillis = startTimestamp * 1000
                val endCalendar = Calendar.getInstance(Locale.getDefault())
                endCalendar.timeInMillis = endTimestamp * 1000

                // sameMonth is only consulted together with sameYear, so an equal month in
                // different years still gets full dates.
                val sameYear = startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                val sameMonth = startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)

                // The start omits what the end already shows. For example, 3 and 10 March of one
                // year give "From 03 to 10 March", and 3 March and 10 April give "From 03 March to
                // 10 April". Month names follow the default locale, while "From" and "to" are
                // fixed English words.
                val startDateFormat = when {
                    sameYear && sameMonth -> SimpleDateFormat("dd", Locale.getDefault())
                    sameYear -> SimpleDateFormat("dd MMMM", Locale.getDefault())
                    else -> SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                }
                // The end drops the year whenever both dates share it, so a same-year range prints
                // no year at all.
                val endDateFormat = when {
                    sameYear -> SimpleDateFormat("dd MMMM", Locale.getDefault())
                    else -> SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                }

                "From ${startDateFormat.format(startCalendar.time)} to ${endDateFormat.format(endCalendar.time)}"
            }
            // This is reached when start or end is absent or not positive, and at most one date is printed.
            startTimestamp != null && startTimestamp > 0 -> formatSingleDate(startTimestamp, "From")
            endTimestamp != null && endTimestamp > 0 -> formatSingleDate(endTimestamp, "Until")
            else -> null
        }
    }

    /**
     * Форматирует оставшееся время до указанной даты в формате "дни", "часы", "минуты".
     */
    @JvmStatic
    fun formatTimeLeft(context: Context?, endTimestamp: Long?): String? {
        // Zero is treated like a missing end time and gives null.
        if(context == null || endTimestamp == null || endTimestamp == 0L) return null

        val currentTime = System.currentTimeMillis()
        val endTime = endTimestamp * 1000
        val timeDifference = endTime - currentTime

        // An end time at or before now yields the completed-signature string instead of a
        // countdown.
        if (timeDifference <= 0) {
            return context.getString(R.string.signature_completed)
        }

        // Hours and minutes are remainders within the current day and hour. For example, 3 h 20
        // min 30 s left gives 0 days, 3 hours and 20 minutes.
        val days = TimeUnit.MILLISECONDS.toDays(timeDifference)
        val hours = TimeUnit.MILLISECONDS.toHours(timeDifference) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeDifference))
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference) -
                      TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDifference))

        // Once at least one whole day remains, only the day count is shown, with a trailing space,
        // so 1 day 5 hours reads as one day. With under a minute left, both parts are empty and
        // the result is an empty string.
        if (days > 0) {
            return "${context.resources.getQuantityString(R.plurals.days, days.toInt(), days.toInt())} "
        } else {
            val daysText = if (hours > 0) "${context.resources.getQuantityString(R.plurals.hours, hours.toInt(), hours.toInt())} " else ""
            val minutesText = if (minutes > 0) context.resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toInt()) else ""
            return "$daysText$minutesText"
        }
    }

    /**
     * Скрыть клавиатуру
     */
    fun hideKeyboard(activity: Activity?) {
        // When no view has focus, currentFocus is null and hideSoftInput does nothing.
        if(activity == null) return

        hideSoftInput(activity, activity.currentFocus)
    }

    /**
     * Поделиться текстом
     */
    fun shareText(context: Context, subject: String?, text: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser lets the user pick the target app each time, under the title from
        // R.string.share_with_title.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_with_title)))
    }

    /**
     * Puts text on the clipboard.
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text serves both as the clip's label and as its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
