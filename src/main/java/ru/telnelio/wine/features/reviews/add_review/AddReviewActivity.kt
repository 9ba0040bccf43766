/*
 * Screen where the user rates a product, picks taste chips and flags, and writes review text.
 * Every input goes to AddReviewViewModel as a ReviewEvent; the view model answers with
 * AddReviewViewState, which renderViewState draws, and with ReviewEffect values handled in
 * onEvent. A ShowAuth effect opens AuthActivity, and a successful return resends the review with
 * the current text; ShowRate opens a RateDialog whose closing ends the screen.
 */
package ru.telnelio.wine.features.reviews.add_review

import android.app.Activity
import android.content.Intent
import android.widget.RatingBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.addreview.AddReviewScreenArguments
import app.addreview.AddReviewViewState
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.review.TasteChipDelegate
import app.review.checkableDelegate
import app.ui.LastItemSpacingDecoration
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.dialogs.setupToolbar
import app.util2.setOnDebouncedClickListener
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.factory.lazyViewModel
import rate.RateDialog
import com.google.android.flexbox.FlexboxLayoutManager
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityAddReviewBinding
import ru.telnelio.wine.features.auth.AuthActivity

class AddReviewActivity : BaseActivity<Any>(R.layout.activity_add_review) {

    /**
     * Built lazily from the application's component with this activity's screen arguments; if
     * those are not AddReviewScreenArguments the cast throws.
     */
    override val viewModel: AddReviewViewModel by lazyViewModel {
        (application as ConfigProvider).config.appComponent.addReviewViewModelFactory()
            .create(getScreenArguments() as AddReviewScreenArguments)
    }

    private val binding: ActivityAddReviewBinding by viewBinding { activity: Activity -> ActivityAddReviewBinding.bind(findRootView(activity)) }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAuthResult(this, it) }

    /**
     * Kept so a new ShowRate effect can dismiss the previous dialog before showing another.
     */
    private var dialog: RateDialog? = null

    /**
     * Created on first use in initViews; clicks on a chip or flag go to the view model as events.
     */
    private val categoriesAdapter: DelegatesAdapter by lazy(::createCategoriesAdapter)

    private val productsAdapter: DelegatesAdapter by lazy(::createProductsAdapter)

    override fun initViews() {
        setContentView(binding.root)
        // Flexbox wraps the taste chips across rows instead of one line.
        binding.secondList.layoutManager = FlexboxLayoutManager(this)
        binding.secondList.addItemDecoration(LastItemSpacingDecoration(spacing = 8))
        binding.secondList.adapter = categoriesAdapter
        binding.listView.adapter = productsAdapter
        binding.listView.addItemDecoration(LastItemSpacingDecoration(spacing = 16))
        binding.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onRatingChanged(this, ratingBar, rating, fromUser)
            }
        binding.button.setOnDebouncedClickListener { onSubmitClicked(this, binding) }
        setupToolbar(binding.toolbar, 2131231243)
        binding.label.setText(2131951936)
    }

    override fun onState(state: Any) {
        // The base class is typed with Any, so the state is cast; any other state type throws
        // ClassCastException.
        return renderViewState(state as AddReviewViewState)
    }

    private fun renderViewState(viewState: AddReviewViewState) {
        categoriesAdapter.setItems(viewState.tastes)
        productsAdapter.setItems(viewState.flags)
        binding.tvRatingText.apply {
            // A resource id of 0 means no label, so the previous text is kept instead of calling
            // setText with it.
            viewState.ratingLabelRes.takeIf { it != 0 }?.let { setText(it) }
            isVisible = viewState.ratingLabelShown
        }
        binding.ratingBar.rating = viewState.rating
        binding.categoriesTitle.isVisible = viewState.tastesNotEmpty
        binding.headerItem.root.isVisible = viewState.isLoading
        // Submitting is possible only once the view state reports a positive rating.
        binding.button.isEnabled = viewState.ratingPositive
    }

    override fun onEvent(event: UiEvent) {
        // Events that are not ReviewEffect values are ignored.
        when (event as? ReviewEffect ?: return) {
            ReviewEffect.Finish -> finish()
            ReviewEffect.ShowAuth -> resultLauncher.launch(Intent(this, AuthActivity::class.java))
            is ReviewEffect.ShowRate -> {
                // Dismisses and drops any dialog still showing so only one RateDialog exists.
                dialog?.dismiss().also { dialog = null }
                dialog = RateDialog.newInstance(object : RateDialog.Listener {
                    override fun onClose() {
                        finish()
                    }
                }).also { it.show(supportFragmentManager, RateDialog::class.java.name) }
            }
        }
    }

    private fun createCategoriesAdapter() =
        DelegatesAdapter(
            ItemDiffCallback,
            TasteChipDelegate.createDelegate { viewModel.handleEvent(ReviewEvent.OnTasteClicked(it)) }
        )

    private fun createProductsAdapter() =
        DelegatesAdapter(
            ItemDiffCallback,
            checkableDelegate { viewModel.handleEvent(ReviewEvent.OnReviewFlagClick(it)) }
        )

    override fun getSnackbarAnchor(): ConstraintLayout = binding.root

    companion object {

        private fun onAuthResult(context: AddReviewActivity, result: ActivityResult) {
            // Only a successful sign-in resends the review, reading the text now in the input; a
            // cancelled login leaves the screen unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                context.viewModel.handleEvent(
                    ReviewEvent.OnSendReviewClicked(context.binding.input.text.toString())
                )
            }
        }

        private fun onRatingChanged(context: AddReviewActivity, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            context.viewModel.handleEvent(ReviewEvent.OnRatingSelected(rating))
        }

        private fun onSubmitClicked(context: AddReviewActivity, binding: ActivityAddReviewBinding) {
            context.viewModel.handleEvent(ReviewEvent.OnSendReviewClicked(binding.input.text.toString()))
        }

    }

}
