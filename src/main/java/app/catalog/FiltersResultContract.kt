/*
 * Lets callers start the filters host screen for a result, passing a
 * FilterFullScreenListScreenArgument in the intent and reading an argument of the same type back
 * from the returned intent.
 */
package app.catalog

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.base.createIntent
import filters.FilterFullScreenListScreenArgument
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersHostActivity

class FiltersResultContract : ActivityResultContract<FilterFullScreenListScreenArgument, FilterFullScreenListScreenArgument?>() {
    override fun createIntent(context: Context, input: FilterFullScreenListScreenArgument) = createIntent(context, FiltersHostActivity::class.java, input)
    override fun parseResult(resultCode: Int, intent: Intent?): FilterFullScreenListScreenArgument? {
        // Yields null when the result code is not RESULT_OK, when no intent comes back, or when
        // the SELECT_FILTER_REQUEST_KEY extra is absent.
        return intent
            ?.takeIf { resultCode == Activity.RESULT_OK }
            ?.getParcelableExtra("SELECT_FILTER_REQUEST_KEY")
    }

    companion object
}
