/*
 * Screen for adding or editing a delivery address; the screen arguments decide the mode, null
 * meaning a new address. Typing in the street field sends search events to the view model, which
 * answers with a ShowSuccess effect that fills the suggestion list or shows a not-found state.
 * Picking a suggestion writes it back into the field, and searchEnabled keeps that write from
 * starting a new search. onState pre-fills the detail fields from the view state, and
 * updateViewsVisibility switches between the suggestion list and those fields. Saving, the
 * not-found button and errors all end the screen with a RESULT_OK intent, though their extras
 * differ.
 */
package ru.telnelio.wine.features.edit_address

import adapters.AddressAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import app.ui.addAfterTextChangedListener
import app.ui.setTextIfChanged
import address2.AddressInput
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityAddAddressBinding
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity
import ru.telnelio.wine.utils.plugin.eventShippingAddressNotFound
import ru.telnelio.wine.utils.plugin.eventShippingAddressSuccessfulSet
import ru.telnelio.wine.utils.plugin.eventShippingStreetSearchResultClick
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import app.factory.lazyViewModel

class EditAddressActivity : BaseActivity<EditAddressViewState>(
    R.layout.activity_add_address
) {

    private val binding by viewBinding(ActivityAddAddressBinding::bind)

    /**
     * The factory receives the screen arguments cast to AddressInput, so a null argument reaches
     * the view model as the add case; the application object must implement ConfigProvider or the
     * cast throws.
     */
    override val viewModel: EditAddressViewModel by lazyViewModel {
        (application as ConfigProvider).config
            .getAppComponent()
            .editAddressViewModelFactory()
            .create(getScreenArguments() as AddressInput?)
    }

    /**
     * Created in initViews, so a submitList through the safe call before then does nothing.
     */
    private var adapter: AddressAdapter? = null
    /**
     * Shared by the text listener, the suggestion callback and onState: code sets it false before
     * writing the street field itself so the listener ignores that write, and a delayed post turns
     * it back on after 3000 ms.
     */
    private var searchEnabled = true

    override fun initViews() {
        setContentView(binding.root)
        val binding = this.binding

        if (getScreenArguments<AddressInput?>() == null)
            binding.hintText.setText(R.string.addingAddressHeader)
        else
            binding.hintText.setText(R.string.editingAddressHeader)

        binding.root.setOnDebouncedClickListener { DateRangeFormatter.hideKeyboard(this) }

        // Field values are read when the button is clicked, and the analytics event fires before
        // the save event is sent, whatever the save result.
        binding.buttonAddAddressesSave.setOnDebouncedClickListener {
            eventShippingAddressSuccessfulSet()
            viewModel.handleEvent(
                EditAddressEvent.OnSaveClicked(
                    binding.etStreet.text.toString(),
                    binding.etStreet.text.toString(),
                    binding.editTextRoom.text.toString(),
                    (getScreenArguments() as AddressInput?)?.id,
                    binding.editTextEntrance.text.toString(),
                    binding.editTextFloor.text.toString(),
                    binding.editTextIntercomCode.text.toString(),
                    binding.editTextComment.text.toString(),
                    binding.cbPassRequired.isChecked
                )
            )
        }

        binding.imageAddAddressesBack.setOnDebouncedClickListener { finish() }

        // Skips saving and hands the typed fields straight back to the caller through
        // returnResult.
        binding.btnNoAddress.setOnDebouncedClickListener {
            eventShippingAddressNotFound(
                binding.etStreet.text.toString()
            )
            returnResult()
        }

        binding.etStreet.addAfterTextChangedListener { text ->
            if (searchEnabled) {
                // Example: "ab " trims to length 2, so the list and the not-found layout are
                // hidden, while "abc" sends a search with the untrimmed text.
                if (text.trim().length > 2) {
                    viewModel.handleEvent(
                        EditAddressEvent.OnAddressTextChanged(text)
                    )
                } else {
                    binding.addressRv.isVisible = false
                    binding.layoutNoAddress.isVisible = false
                }
            }
        }

        // Called with the tapped suggestion; a suggestion without an address is ignored and the
        // keyboard stays open.
        adapter = AddressAdapter { option ->
            // Получаем адрес и его составляющие
            val address = option.address ?: return@AddressAdapter
            val house = option.house ?: ""
            val block = option.block ?: ""


            // Проверяем, нет ли дома или блока
            if (house.isEmpty() && block.isEmpty()) {
                // Если нет дома и блока, оставляем поиск активным
                binding.etStreet.setTextIfChanged(address)
                searchEnabled = true
            } else {
                // Если есть дом или блок, отключаем поиск
                searchEnabled = false
                binding.etStreet.setTextIfChanged(address)
                eventShippingStreetSearchResultClick()
                Handler(Looper.getMainLooper()).postDelayed({
                    searchEnabled = true
                }, 3000)
                updateViewsVisibility(isShowingRecyclerView = false)

            }
            // Runs for both kinds of pick, so the keyboard closes and the field loses focus either
            // way.
            with(binding) {
                DateRangeFormatter.hideKeyboard(this@EditAddressActivity)
                etStreet.clearFocus()
            }
        }

        with(binding.addressRv) {
            adapter = this@EditAddressActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dy: Int, dy1: Int) {
                    super.onScrolled(rv, dy, dy1)
                    // Any non-zero scroll offset in either direction hides the keyboard, so it
                    // does not cover the list while scrolling.
                    if (dy != 0 || dy1 != 0) DateRangeFormatter.hideKeyboard(this@EditAddressActivity)
                }
            })
        }

        // Hard cap of 250 characters; the counter below relies on text never going past it.
        binding.editTextComment.filters = arrayOf(InputFilter.LengthFilter(250))

        binding.editTextComment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Counter example: at 230 characters it shows 20 in the secondary colour, at 250
                // it shows 0 in the error colour, and below 200 it is hidden.
                override fun onTextChanged(rv: CharSequence?, dy: Int, dy1: Int, start: Int) {
                    val length = rv?.length ?: 0
                    val maxLength = 250
                    if (length >= 200) {
                        with(binding) {
                            tvCommentLength.isVisible = true
                            tvCommentLength.text = (maxLength - length).toString()
                            if (length >= maxLength) {
                                tvCommentLength.setTextColor(
                                    ContextCompat.getColor(
                                        this@EditAddressActivity,
                                        R.color.colorErrorStroke
                                    )
                                )
                            } else {
                                tvCommentLength.setTextColor(
                                    ContextCompat.getColor(
                                        this@EditAddressActivity,
                                        R.color.colorSecondaryAddress
                                    )
                                )
                            }
                        }
                    } else {
                        binding.tvCommentLength.isVisible = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is EditAddressEffect.ShowSnack -> {
                val snackbar = Snackbar.make(
                    binding.root,
                    event.text,
                    Snackbar.LENGTH_SHORT
                )
                val view = snackbar.view
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRedSnackbar))
                snackbar.show()
            }

            is EditAddressEffect.ShowSuccess -> {
                // An empty result means different things by mode: in add mode the not-found layout
                // with its button is shown, and in edit mode an error is set on the zip layout
                // instead.
                if (event.suggests.isEmpty() && getScreenArguments<AddressInput?>() == null) {
                    binding.layoutNoAddress.isVisible = true
                    binding.addressRv.isVisible = false
                } else if (event.suggests.isEmpty() && getScreenArguments<AddressInput?>() != null) {
                    binding.addressRv.isVisible = false
                    binding.zipLayout.isErrorEnabled = true
                    binding.zipLayout.error = getString(R.string.serviceIsUnavailableInThisArea)
                } else {
                    // Non-empty results fill the list, hide the detail fields and clear any
                    // earlier zip error.
                    adapter?.submitList(event.suggests)
                    binding.layoutNoAddress.isVisible = false
                    updateViewsVisibility(isShowingRecyclerView = true)
                    binding.zipLayout.error = ""
                    binding.zipLayout.isErrorEnabled = false
                }
            }

            is EditAddressEffect.ShowGenericError -> {
                // A generic error does not show a message; it returns the typed fields the same
                // way as the not-found button.
                returnResult()
            }

            is EditAddressEffect.Close -> {
                // Successful save: the caller gets the street text and the id from the effect, not
                // the AddressEntity extra that returnResult sends.
                Intent().apply {
                    putExtra("address_name", binding.etStreet.text.toString())
                    putExtra("address_id", event.addressId)
                }.also {
                    setResult(RESULT_OK, it)
                }
                finish()
            }
        }
    }

    override fun onState(viewState: EditAddressViewState) {
        with(binding) {
            // Pre-filling only happens once the state carries an AddressInput; before that the
            // detail fields stay hidden below.
            viewState.state.screenState?.let { addressInput ->
                etStreet.error = viewState.state.addressError
                // The street is written only while the field is empty, so later renders do not
                // overwrite what the user typed; search is paused as in the suggestion callback.
                if (etStreet.text.isNullOrEmpty()) {
                    addressInput.address?.let { street ->
                        searchEnabled = false
                        etStreet.setTextIfChanged(street)
                        Handler(Looper.getMainLooper()).postDelayed({
                            searchEnabled = true
                        }, 3000)
                        updateViewsVisibility(isShowingRecyclerView = false)
                    }
                }
                // These fields are set on every render when the state has a value, and a null
                // value leaves what is already in the field.
                addressInput.flat?.let {
                    binding.editTextRoom.setTextIfChanged(it)
                }
                addressInput.entrance?.let {
                    binding.editTextEntrance.setTextIfChanged(it)
                }
                addressInput.floor?.let {
                    binding.editTextFloor.setTextIfChanged(it)
                }
                addressInput.doorPhoneCode?.let {
                    binding.editTextIntercomCode.setTextIfChanged(it)
                }
                addressInput.comment?.let {
                    binding.editTextComment.setTextIfChanged(it)
                }

                // Applied on every render, with a null value read as unchecked.
                binding.cbPassRequired.isChecked = addressInput.passRequired ?: false

            }

            // Texts for the not-found layout come from the state when present, and the layout
            // keeps its current texts otherwise.
            viewState.messageSuccess?.let { entity ->
                binding.subtitleText.text = entity.addressNotFoundText
                binding.titleText.text = entity.addressNotFoundTitle
                binding.btnNoAddress.text = entity.buttonText
            }

            // The footer is hidden while the state reports loading.
            binding.footerSection.root.isVisible = !viewState.state.isLoading

            // These follow the address on every render. updateViewsVisibility can later override
            // them until the next render.
            binding.textInputLayoutAddAddressesRoom.isVisible = viewState.state.screenState != null
            binding.floorInput.isVisible = viewState.state.screenState != null
            binding.layoutIntercomCode.isVisible = viewState.state.screenState != null
            binding.layoutEntrance.isVisible = viewState.state.screenState != null
            binding.tilComment.isVisible = viewState.state.screenState != null
            binding.cbPassRequired.isGone = viewState.state.screenState == null
        }
    }

    /**
     * true shows only the suggestion list; false hides the list and shows the detail fields and
     * the save button, whether or not the state has an address yet.
     */
    private fun updateViewsVisibility(isShowingRecyclerView: Boolean) {
        with(binding) {
            addressRv.isVisible = isShowingRecyclerView
            textInputLayoutAddAddressesRoom.isVisible = !isShowingRecyclerView
            layoutEntrance.isVisible = !isShowingRecyclerView
            tilComment.isVisible = !isShowingRecyclerView
            cbPassRequired.isVisible = !isShowingRecyclerView
            buttonAddAddressesSave.isVisible = !isShowingRecyclerView
            floorInput.isVisible = !isShowingRecyclerView
            layoutIntercomCode.isVisible = !isShowingRecyclerView
            layoutEntrance.isVisible = !isShowingRecyclerView
        }
    }

    override fun getSnackbarAnchor(): ConstraintLayout {
        return binding.root
    }

    /**
     * addressShort and address both take the raw street text, and the title text goes into the
     * "info" extra. The result is RESULT_OK here too, so callers tell this case from a save by the
     * extras.
     */
    private fun returnResult() {
        Intent().apply {
            putExtra("address", AddressEntity().apply {
                addressShort = binding.etStreet.text.toString()
                address = binding.etStreet.text.toString()
                flat = binding.editTextRoom.text.toString()
                entrance = binding.editTextEntrance.text.toString()
                floor = binding.editTextFloor.text.toString()
                doorphoneCode = binding.editTextIntercomCode.text.toString()
                comment = binding.editTextComment.text.toString()
                isPassRequired = binding.cbPassRequired.isChecked
            })
            putExtra("info", binding.titleText.text.toString())
        }.also {
            setResult(RESULT_OK, it)
        }
        finish()
    }

    companion object {
        const val goneVisibility = View.GONE
    }
}
