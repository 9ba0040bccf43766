package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun createIntent(context: Context, clazz: Class<*>, screenArguments: ParcelableState) = Intent(context, clazz).apply {
    // All four helpers must share this key.
    putExtra("ARGUMENTS_KEY", screenArguments)
}

fun Activity.getScreenArguments(): ParcelableState? {
    // Returns null when the intent has no arguments.
    return intent.getParcelableExtra("ARGUMENTS_KEY")
}

fun Fragment.getScreenArguments(): ParcelableState {
    // Throws if the fragment has no arguments or the stored value is missing or another type.
    return requireArguments().getParcelable<Parcelable>("ARGUMENTS_KEY") as ParcelableState
}

fun Fragment.setScreenArguments(screenArguments: ParcelableState) {
    // Replaces any existing arguments bundle.
    arguments = bundleOf(
        "ARGUMENTS_KEY" to screenArguments,
    )
}
