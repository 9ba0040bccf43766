package ru.telnelio.wine.features.check_out

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ContentBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView

class CheckOutViewModelFactory : (Activity) -> ViewBinding {

    override operator fun invoke(activity: Activity): ViewBinding {
        // Binds ContentBinding to the root of this activity's content view.
        return ContentBinding.bind(findRootView(activity))
    }
}
