package ru.telnelio.wine.features.check_out

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.ui.binding.ContentBinding
import app.ui.root.ActivityScope

class CheckOutViewModelFactory : (Activity) -> ViewBinding {

    override operator fun invoke(activity: Activity): ViewBinding {
        // Binds ContentBinding to the content view ActivityScope returns for this activity.
        return ContentBinding.bind(ActivityScope.getContentView(activity))
    }
}
