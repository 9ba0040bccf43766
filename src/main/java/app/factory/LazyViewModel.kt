package app.factory

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The view model of this fragment, built by create on first use and kept in the fragment's store.
 */
inline fun <reified VM : ViewModel> Fragment.lazyViewModel(noinline create: () -> VM): Lazy<VM> =
    viewModels { ViewModelFactory(this, create) }

/**
 * The view model of this activity, built by create on first use and kept in the activity's store.
 */
inline fun <reified VM : ViewModel> ComponentActivity.lazyViewModel(noinline create: () -> VM): Lazy<VM> =
    viewModels { ViewModelFactory(this, create) }
