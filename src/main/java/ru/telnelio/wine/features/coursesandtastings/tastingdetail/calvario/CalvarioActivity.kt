/*
 * Shows a detail screen for one calvario entry. initViews fills the title, secondary and primary
 * texts from the screen arguments and loads the photo through Glide into AvatarTarget as a
 * circle-cropped avatar. The view model is built by the app component's factory from the same
 * arguments. Its states arrive in onState, which casts them and passes them to renderViewState.
 * The close button finishes the activity.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario

import android.graphics.drawable.Drawable
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import app.calvario.CalvarioArguments
import app.calvario.CalvarioViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityTastingCalvarioBinding
import app.util2.createHeaders
import app.util2.setOnDebouncedClickListener
import app.factory.ActivityFactoryProvider

class CalvarioActivity : BaseActivity<Any>(R.layout.activity_tasting_calvario) {
    override fun onState(state: Any) {
        // Any state other than CalvarioViewState throws ClassCastException here.
        renderViewState(state as CalvarioViewState)
    }

    override fun initViews() {
        binding.close.setOnDebouncedClickListener {
            finish()
        }
        // Without arguments, the texts and the avatar keep whatever the layout gives them.
        getScreenArguments<CalvarioArguments?>()?.let { args ->
            binding.titleText.text = args.calvario.name
            binding.secondaryText.text = args.calvario.jobTitle
            binding.primaryText.text = args.calvario.description
            // Glide.with(this) ties the request to this activity's lifecycle. Headers built from
            // the photo URL are sent with the image request.
            Glide.with(this)
                .load(GlideUrl(args.calvario.photo, createHeaders(args.calvario.photo)))
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(AvatarTarget(binding))
        }
    }

    /**
     * Snackbars are anchored to the root layout of this screen.
     */
    override fun getSnackbarAnchor(): ConstraintLayout = binding.root


    /**
     * The factory runs only when no CalvarioViewModel exists yet, so the model survives recreation
     * and keeps the arguments it was first built with.
     */
    override val viewModel by viewModels<CalvarioViewModel>(
        factoryProducer = ActivityFactoryProvider(this) {
            createViewModel(this)
        }
    )

    fun renderViewState(viewState: CalvarioViewState) {
        // The screen shows only the arguments, so there is nothing to render.
    }

    /**
     * The delegate binds lazily to the activity's content view on first access, so it must not be
     * read before the layout is set.
     */
    private val binding by viewBinding(ActivityTastingCalvarioBinding::bind)

    /**
     * The avatar view is changed only when a drawable arrives, and at that point it is also made
     * visible. A failed or cleared load leaves the view as it was.
     */
    class AvatarTarget(private val binding: ActivityTastingCalvarioBinding) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.calvarioAvatar.apply {
                isVisible = true
                setImageDrawable(resource)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Nothing to clean up.
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
        }
    }

    private companion object {
        private fun createViewModel(activity: CalvarioActivity): CalvarioViewModel {
            // The application class must implement ConfigProvider, otherwise this cast
            // throws.
            return (activity.application as ConfigProvider).getConfig().getAppComponent()
                .calvarioViewModelFactory()
                .create(activity.getScreenArguments())
        }
    }
}
