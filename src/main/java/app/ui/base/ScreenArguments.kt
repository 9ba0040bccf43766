/*
 * Passes a screen's arguments under one shared key, as an intent extra for activities and in the
 * arguments bundle for fragments.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun createIntent(context: Context, clazz: Class<*>, screenArguments: ParcelableState) = Intent(context, clazz).apply {
    putExtra("ARGUMENTS_KEY", screenArguments)
}

/**
 * The caller names the arguments type; the value is cast to it unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.getScreenArguments(): T {
    // Returns null when the intent lacks the extra.
    return intent.getParcelableExtra<Parcelable>("ARGUMENTS_KEY") as T
}

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.getScreenArguments(): T {
    // requireArguments throws when the fragment has no arguments bundle.
    return requireArguments().getParcelable<Parcelable>("ARGUMENTS_KEY") as T
}

fun Fragment.setScreenArguments(screenArguments: ParcelableState) {
    // Replaces any existing arguments bundle rather than adding to it.
    arguments = bundleOf(
        "ARGUMENTS_KEY" to screenArguments,
    )
}
