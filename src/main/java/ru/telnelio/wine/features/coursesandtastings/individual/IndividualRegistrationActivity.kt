/*
 * Drives the form for signing up to an individual tasting: user edits go to the view model as
 * IndividualUiEvent values, and the view model sends back an IndividualRegistrationViewState that
 * render writes into the fields. Each input listener also clears its field's error highlight.
 * OnEmptyError marks again every field that is still empty or too short. The store is chosen on a
 * separate map screen whose result returns through storeLauncher, and the date comes from a picker
 * dialog. On OnRegisterSuccess the screen returns RESULT_OK with an optional message and closes.
 */
package ru.telnelio.wine.features.coursesandtastings.individual

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.web.WebPageParams
import com.google.android.material.textfield.TextInputLayout
import app.ui.dialogs.showDatePickerDialog
import app.util2.hideKeyboard
import app.ui.setClickableLinks
import com.redmadrobot.inputmask.MaskedTextChangedListener
import registration.IndividualRegistrationViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivitySignUpToIndividualEventBinding
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.utils.plugin.eventIndividualDegustationRequestSend
import ru.telnelio.wine.utils.plugin.eventIndividualDegustationScreenAppear
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.factory.lazyViewModel
import app.util2.setOnDebouncedClickListener
import app.text.TextWatcherAdapter

class IndividualRegistrationActivity : BaseActivity<Any>(
    R.layout.activity_sign_up_to_individual_event
) {
    companion object

    private val binding by viewBinding { activity: Activity ->
        ActivitySignUpToIndividualEventBinding.bind(findRootView(activity))
    }
    override val viewModel: IndividualViewModel by lazyViewModel {
        (application as ConfigProvider)
            .config
            .appComponent
            .individualViewModelFactory()
            .viewModel
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the store id and name go to the view model as one event,
     * both null when the picker returned no data.
     */
    private val storeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val intent = activityResult.data
        viewModel.handleEvent(
            IndividualUiEvent.OnStoreChanged(
                intent?.getStringExtra("storeId"),
                intent?.getStringExtra("store_name"),
            )
        )
        binding.tilStore.clearError()
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onState(state: Any) {
        // The base class is typed with Any, so any state of another type would throw a
        // ClassCastException here.
        render(state as IndividualRegistrationViewState)
    }

    fun render(viewState: IndividualRegistrationViewState) = binding.run {
        btnSingUp.isEnabled = viewState.isPolicyChecked
        nameInput.setText(viewState.name)
        // setText puts the cursor at the start, so it is moved back to the end to let typing
        // continue after each render.
        nameInput.setSelection(nameInput.text?.length ?: 0)
        // Strips the masked text to digits and adds "+", so "+7 (912) 345-67-89" becomes
        // "+79123456789", the same form that OnPhoneChanged sends. The text is rewritten only when
        // it differs, so a state that matches the field does not retrigger the mask listener.
        if ("+" + Regex("[^0-9]").replace(etPhone.text.toString(), "") != viewState.phone) {
            etPhone.setText(viewState.phone)
        }
        cntInput.setText(viewState.cnt)
        cntInput.setSelection(cntInput.text?.length ?: 0)
        commentInput.setText(viewState.comment)
        commentInput.setSelection(commentInput.text?.length ?: 0)
        etStore.setText(viewState.storeName)
        // An unset date leaves the field empty, and OnEmptyError then flags it.
        if (!viewState.date.isUnset()) {
            etDate.setText(viewState.date.formatLong())
        }
        // Rebound on every render, so the picker opens at the date from the latest state.
        etDate.setOnDebouncedClickListener { showDatePicker(viewState) }
        // Each phrase opens WebActivity with a URL taken from the state passed to this render.
        tvPrivacyPolicyAndTerms.setClickableLinks(
            Pair(
                "Personal Data Processing Policy",
                View.OnClickListener {
                    startActivity(
                        createIntent(this@IndividualRegistrationActivity, WebActivity::class.java, WebPageParams(viewState.userTermsUrl, true))
                    )
                }
            ),
            Pair(
                "consent to the processing of my personal data",
                View.OnClickListener {
                    startActivity(
                        createIntent(this@IndividualRegistrationActivity, WebActivity::class.java, WebPageParams(viewState.privacyPolicyUrl, true))
                    )
                }
            ))
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_close_round_32)
        }
        binding.toolbar.setNavigationOnClickListener { goBack() }
        with(binding) {
            etStore.setOnDebouncedClickListener { openStorePicker() }
            nameInput.addTextChangedListener(NameWatcher(this))
            // The mask keeps ten digits after "+7"; extractedValue holds only those digits, so the
            // event carries the full number in international form.
            etPhone.addTextChangedListener(
                MaskedTextChangedListener(
                    "+7 ([000]) [000]-[00]-[00]",
                    etPhone,
                    object : MaskedTextChangedListener.ValueListener {
                        override fun onTextChanged(
                            isPhoneValid: Boolean,
                            extractedValue: String,
                            formattedValue: String
                        ) {
                            viewModel.handleEvent(
                                IndividualUiEvent.OnPhoneChanged("+7$extractedValue")
                            )
                            tilPhone.clearError()
                        }
                    }
                ))
            cntInput.addTextChangedListener(
                object : TextWatcherAdapter() {
                    override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        // The count is sent trimmed; the field is checked again only when
                        // OnEmptyError arrives.
                        viewModel.handleEvent(IndividualUiEvent.OnCntChanged(cntInput.text.toString().trim()))
                        tilCnt.clearError()
                    }
                }
            )
            commentInput.addTextChangedListener(CommentWatcher(this))
            btnSingUp.setOnDebouncedClickListener { onSignUpClick() }
            // Tapping any empty part of the screen dismisses the keyboard.
            root.setOnDebouncedClickListener { hideKeyboard() }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handleEvent(IndividualUiEvent.OnPolicyChanged(isChecked))
            }
        }
        eventIndividualDegustationScreenAppear()
    }

    override fun onEvent(event: UiEvent) = when (event) {
        is RegistrationEvent.OnEmptyError -> binding.run {
            // Checks read the widget text rather than the state, so they match what the user
            // currently sees.
            if (etStore.text.toString().isEmpty()) {
                tilStore.showError()
            }
            if (etDate.text.toString().isEmpty()) {
                tilDate.showError()
            }
            if (nameInput.text.toString().isEmpty()) {
                tilName.showError()
            }
            // A fully masked number such as "+7 (912) 345-67-89" has 18 characters, so any shorter
            // text means digits are missing.
            if (etPhone.text.toString().length < 18) {
                tilPhone.showError()
            }
            // Short-circuit order keeps toInt from running on empty text; a value such as "0" is
            // also flagged.
            if (cntInput.text.toString().isEmpty() || cntInput.text.toString().toInt() < 1) {
                tilCnt.showError()
            }
            if (commentInput.text.toString().isEmpty()) {
                tilComment.showError()
            }
            // Makes this branch evaluate to Unit, like the other branches of the when expression.
            Unit
        }
        is RegistrationEvent.OnRegisterSuccess -> {
            eventIndividualDegustationRequestSend()
            // The message extra is added only when the success event carries one.
            setResult(Activity.RESULT_OK, Intent().apply {
                event.message?.let { putExtra("message", it) }
            })
            finish()
        }
        else -> Unit
    }

    private fun showDatePicker(viewState: IndividualRegistrationViewState) {
        showDatePickerDialog(
            viewState.date
        ) { date ->
            binding.tilDate.clearError()
            // The picked date is sent as separate day, month and year, and the state that follows
            // updates etDate through render.
            viewModel.handleEvent(
                IndividualUiEvent.OnDateClicked(
                    date.day,
                    date.month,
                    date.year
                )
            )
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun openStorePicker() {
        // Opens the map screen in INDIVIDUAL_EVENT mode; the chosen store comes back through
        // storeLauncher.
        storeLauncher.launch(
            createIntent(this, EvreNixActivity::class.java, ScreenArguments(
                    MapMode.INDIVIDUAL_EVENT,
                    null,
                    null,
                    false,
                    false
                ))
        )
    }

    private fun onSignUpClick() {
        viewModel.handleEvent(IndividualUiEvent.OnSignUpClicked)
    }

    private fun TextInputLayout.clearError() {
        // An empty error text clears the error state that showError set.
        error = ""
    }

    private fun TextInputLayout.showError() {
        // Any non-empty text puts the layout into error state; the text itself is then hidden
        // below.
        error = "error"
        // Hides the error label so that only the field highlighting stays visible
        if (childCount == 2) {
            // This assumes that the second child is the error label, which is why it is hidden
            // only when there are exactly two children.
            getChildAt(1).visibility = View.GONE
        }
    }

    private inner class NameWatcher(private val form: ActivitySignUpToIndividualEventBinding) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // A lone leading space is wiped. That setText runs this watcher again with empty text,
            // which then sends an empty name.
            if (form.nameInput.text.toString().length == 1 && form.nameInput.text.toString() == " ") {
                form.nameInput.setText("")
            } else {
                viewModel.handleEvent(
                    IndividualUiEvent.OnNameChanged(
                        form.nameInput.text.toString().trim()
                    )
                )
            }
            // Every edit clears the highlight, even when the field is left empty.
            form.tilName.clearError()
        }
    }

    private inner class CommentWatcher(private val form: ActivitySignUpToIndividualEventBinding) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Same handling as the name field: a single space is cleared, and any other text is
            // sent trimmed.
            if (form.commentInput.text.toString().length == 1 && form.commentInput.text.toString() == " ") {
                form.commentInput.setText("")
            } else {
                viewModel.handleEvent(
                    IndividualUiEvent.OnCommentChanged(
                        form.commentInput.text.toString().trim()
                    )
                )
            }
            form.tilComment.clearError()
        }
    }
}
