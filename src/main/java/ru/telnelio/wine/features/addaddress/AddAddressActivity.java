/*
 * Lets the user create a new address, or edit one passed in through intent extras, and sends the
 * form fields to AddAddressPresenter. onCreate chooses the mode from whether any extras exist and
 * binds the save button to either updateAddress or addAddress. The street is accepted only after
 * it came from extras or from a CitySheet suggestion, which also supplies the city sent with every
 * save. The presenter reports back through showLoading, hideProgress, showError and onAddressAdded
 * or finishWithResult. A shared Handler delays the progress dialog, and the alertDialog field
 * keeps at most one alert on screen.
 */
package ru.telnelio.wine.features.addaddress;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleCheckBox;

import alerts.AlertDialogConfig;
import base.BaseActivity;
import citysheet.CitySheet;
import contract.AddAddressView;
import dialogs.ProgressDialog;
import messages.MessageType;
import suggestions.AddressSuggestion;

public class AddAddressActivity extends BaseActivity implements AddAddressView, CitySheet.CitySelectListener {

    /**
     * Holds the delayed showDialogTask, so hideProgress can cancel a show that has not fired yet;
     * it is bound to the looper of the thread that constructs the activity.
     */
    final Handler handler = new Handler();
    /**
     * Non-null while an alert is on screen, which makes showAlert return early; onAlertDismissed
     * clears it.
     */
    protected AlertDialog alertDialog;
    /**
     * Sent as the city on every add or update; it is filled from the "city" extra in edit mode or
     * from the chosen suggestion.
     */
    String city;
    /**
     * validateForm rejects a non-empty street while this is false; it becomes true in onCreate
     * when extras exist, or when a suggestion is chosen.
     */
    Boolean hasSuggestion = false;
    /**
     * The sheet currently shown, kept so that a new tap dismisses it before opening another.
     */
    private CitySheet sheet = null;
    /**
     * Kept as a field so that onCreate attaches this one instance to the street input.
     */
    private View.OnClickListener streetClickListener = view -> showCitySheet(view);
    AppCompatImageView backButton;
    Button saveButton;
    AppCompatAutoCompleteTextView streetInput;
    EditText roomInput;
    EditText porchInput;
    EditText corpusInput;
    EditText blockInput;
    EditText entranceInput;
    EditText floorInput;
    EditText intercomCodeInput;
    SimpleCheckBox passRequiredCheckBox;
    TextInputLayout streetLayout;
    TextInputLayout porchLayout;

    AddAddressPresenter addAddressPresenter;
    private ProgressDialog progressDialog;
    /**
     * Posted with a delay by showLoading and removed by hideProgress.
     */
    private Runnable showDialogTask = () -> showProgress();

    @Override
    protected void inject() {
        getAppComponent().injectAddAddress(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    // The progress dialog appears only if loading lasts longer than 100 ms.
    @Override
    public void showLoading() {
        // Removing the task first keeps at most one pending show, so repeated calls restart the
        // 100 ms wait instead of queueing several dialogs.
        handler.removeCallbacks(showDialogTask);
        handler.postDelayed(showDialogTask, 100);
    }

    /**
     * Edit-mode save: after validation, every field plus the existing id goes to updateAddress. If
     * the id is null, nothing is sent and the screen only goes back.
     */
    private void saveAddress(String addressId, View view) {
        if (validateForm()) {
            if (addressId != null) {
                addAddressPresenter.updateAddress(city, porchInput.getText().toString(),
                        streetInput.getText().toString(), roomInput.getText().toString(), addressId, corpusInput.getText().toString(),
                        blockInput.getText().toString(), entranceInput.getText().toString(), floorInput.getText().toString(),
                        intercomCodeInput.getText().toString(), passRequiredCheckBox.isChecked());
            } else {
                goBack();
            }
        }
    }

    /**
     * Create-mode save: same field order as updateAddress without the id; if validation fails,
     * nothing is sent and the error texts stay on the layouts.
     */
    private void createAddress(View view) {
        if (validateForm()) {
            addAddressPresenter.addAddress(city, porchInput.getText().toString(), streetInput.getText().toString(),
                    roomInput.getText().toString(), corpusInput.getText().toString(), blockInput.getText().toString(),
                    entranceInput.getText().toString(), floorInput.getText().toString(),
                    intercomCodeInput.getText().toString(), passRequiredCheckBox.isChecked());
        }
    }

    /**
     * Clearing the field lets the next showAlert build a new dialog.
     */
    private void onAlertDismissed(DialogInterface view) {
        alertDialog = null;
    }

    /**
     * Dismisses any earlier sheet before creating a fresh one, so two sheets never overlap. This
     * activity implements CitySheet.CitySelectListener and is passed to newInstance.
     */
    private void showCitySheet(View view) {
        if (sheet != null) {
            sheet.dismiss();
        }
        sheet = null;
        sheet = CitySheet.newInstance(this, Boolean.TRUE);
        sheet.show(getSupportFragmentManager(), CitySheet.class.getSimpleName());
    }

    private void onBackClicked(View view) {
        goBack();
    }


    /**
     * Created lazily; hideProgress drops it after dismissing, so the next show uses a new
     * instance.
     */
    protected ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        return progressDialog;
    }

    @Override
    public void showError(List<String> errors) {
        // Only the first message is displayed; an empty list shows nothing.
        if (errors.size() > 0)
            showAlert(new AlertDialogConfig(MessageType.ERROR, "", errors.get(0)));
    }

    @Override
    public void finishWithResult() {
        // Reports RESULT_OK with an empty intent to the starting activity, then closes.
        setResult(Activity.RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void showSuggestionErrors(List<String> errors) {

    }

    /**
     * Checks the street and then the porch, setting or clearing each layout's error, so both
     * problems show at once. Example: empty street and filled porch give "Required" on the street,
     * clear the porch error and return false.
     */
    boolean validateForm() {
        boolean valid = true;
        if (TextUtils.isEmpty(streetInput.getText().toString())) {
            streetLayout.setError("Required");
            valid = false;
        } else if (hasSuggestion) {
            streetLayout.setError(null);
        } else {
            streetLayout.setError("Choose from the suggestions");
            valid = false;
        }

        if (TextUtils.isEmpty(porchInput.getText().toString())) {
            porchLayout.setError("Required");
            valid = false;
        } else {
            porchLayout.setError(null);
        }

        return valid;
    }

    /**
     * Returns at once while another alert is open, so a second error arriving then is dropped
     * rather than stacked.
     */
    public void showAlert(AlertDialogConfig config) {
        if (alertDialog != null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SIMAlertDialog);
        builder.setMessage(config.getMessage());
        if (config.getTitle() != null) {
            builder.setTitle(config.getTitle());
        }

        // With no button texts in the config, a default OK button is added that behaves like the
        // positive one.
        if (config.getPositiveText() == null && config.getNegativeText() == null && config.getNeutralText() == null) {
            builder.setPositiveButton(this.getString(R.string.sim_button_ok), (dialog, which) -> {
                onOkClicked(config, dialog, which);
            });
        }
        if (config.getPositiveText() != null) {
            builder.setPositiveButton(config.getPositiveText(), (DialogInterface.OnClickListener) (dialog, which) -> {
                onPositiveClicked(config, dialog, which);
            });
        }

        if (config.getNegativeText() != null) {
            builder.setNegativeButton(config.getNegativeText(), (DialogInterface.OnClickListener) (dialog, which) -> {
                onNegativeClicked(config, dialog, which);
            });
        }

        if (config.getNeutralText() != null) {
            builder.setNeutralButton(config.getNeutralText(), (DialogInterface.OnClickListener) (dialog, which) -> {
                onNeutralClicked(config, dialog, which);
            });
        }

        // Cancel reports onClose; dismiss, which follows every button click, frees the alertDialog
        // slot.
        builder.setOnCancelListener(dialog -> onAlertCancelled(config, dialog));
        builder.setOnDismissListener(dialog -> onAlertDismissed(dialog));

        // Back press and outside touches do not close the dialog, so the user has to press a
        // button.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onAddressAdded() {
        // Same result as finishWithResult, plus a short toast before closing.
        setResult(Activity.RESULT_OK, new Intent());
        showToast("Added successfully");
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each click handler calls the matching listener method, then clears the listener so it cannot
     * fire again for this config, and dismisses, which triggers onAlertDismissed.
     */
    private static void onOkClicked(@NonNull AlertDialogConfig config, DialogInterface dialog, int which) {
        if (config.getListener() != null) {
            config.getListener().onPositiveClick();
        }
        config.setListener(null);
        dialog.dismiss();
    }

    private static void onPositiveClicked(@NonNull AlertDialogConfig config, DialogInterface dialog, int which) {
        if (config.getListener() != null) {
            config.getListener().onPositiveClick();
        }
        config.setListener(null);
        dialog.dismiss();
    }

    private static void onNegativeClicked(@NonNull AlertDialogConfig config, DialogInterface dialog, int which) {
        if (config.getListener() != null) {
            config.getListener().onNegativeClick();
        }
        config.setListener(null);
        dialog.dismiss();
    }

    private static void onNeutralClicked(@NonNull AlertDialogConfig config, DialogInterface dialog, int which) {
        if (config.getListener() != null) {
            config.getListener().onNeutralClick();
        }
        config.setListener(null);
        dialog.dismiss();
    }

    /**
     * Unlike the click handlers, this does not call dismiss itself; it only notifies and clears
     * the listener.
     */
    private static void onAlertCancelled(@NonNull AlertDialogConfig config, DialogInterface dialog) {
        if (config.getListener() != null) {
            config.getListener().onClose();
        }
        config.setListener(null);
    }

    @Override
    protected void attachView() {
        addAddressPresenter.attachView(this);
    }

    @Override
    protected void detachView() {
        addAddressPresenter.detachView();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout container = findViewById(R.id.containerAddAddresses);
        backButton = findViewById(R.id.imageAddAddressesBack);
        saveButton = findViewById(R.id.buttonAddAddressesSave);
        streetInput = findViewById(R.id.edit_text_street);
        roomInput = findViewById(R.id.edit_text_room);
        porchInput = findViewById(R.id.edit_text_porch);
        corpusInput = findViewById(R.id.etCorpus);
        blockInput = findViewById(R.id.etBlock);
        entranceInput = findViewById(R.id.edit_text_entrance);
        floorInput = findViewById(R.id.edit_text_floor);
        intercomCodeInput = findViewById(R.id.edit_text_intercom_code);
        passRequiredCheckBox = findViewById(R.id.cb_pass_required);
        streetLayout = findViewById(R.id.textInputLayoutAddAddressesStreet);
        TextInputLayout roomLayout = findViewById(R.id.textInputLayoutAddAddressesRoom);
        porchLayout = findViewById(R.id.textInputLayoutAddAddressesPorch);
        backButton.setOnClickListener(view -> onBackClicked(view));
        // Any extras at all switch to edit mode: hasSuggestion is set so the prefilled street
        // passes validation. Fields are filled from keys such as "house" into porch and "flat"
        // into room, and save calls updateAddress with the "id" extra. Without extras, save calls
        // createAddress.
        Bundle e = getIntent().getExtras();
        if (e != null) {
            hasSuggestion = true;
            String addressId = e.getString("id");
            city = e.getString("city");
            String porch = e.getString("house");
            String street = e.getString("street");
            String room = e.getString("flat");
            String corpus = e.getString("corpus");
            String block = e.getString("block");
            String entrance = e.getString("entrance");
            String floor = e.getString("floor");
            String intercomCode = e.getString("doorphoneCode");
            // A missing key leaves the checkbox unchecked.
            boolean isPassRequired = e.getBoolean("isPassRequired", false);
            streetInput.setText(street);
            roomInput.setText(room);
            porchInput.setText(porch);
            corpusInput.setText(corpus);
            blockInput.setText(block);
            entranceInput.setText(entrance);
            floorInput.setText(floor);
            intercomCodeInput.setText(intercomCode);
            passRequiredCheckBox.setChecked(isPassRequired);
            saveButton.setOnClickListener(view -> saveAddress(addressId, view));
        } else {
            saveButton.setOnClickListener(view -> createAddress(view));
        }

        // Tapping the street field opens the city sheet, which is where hasSuggestion and city get
        // set.
        streetInput.setOnClickListener(streetClickListener);
    }

    @Override
    public void onSuggestionSelected(@Nullable AddressSuggestion suggestion) {
        // A null suggestion leaves all state unchanged.
        if (suggestion == null) {
            return;
        }
        // Marks the street as valid and stores the city for the next save.
        hasSuggestion = true;
        city = suggestion.city;
        streetInput.setText(suggestion.street);
    }


    private void showProgress() {
        // Runs from the delayed task; it skips when the activity is finishing or the dialog is
        // already visible.
        if (!isFinishing() && !getProgressDialog().isShowing()) {
            getProgressDialog().show();
        }
    }

    @Override
    public void hideProgress() {
        // Cancelling the pending show first means a load that finishes within 100 ms never shows
        // the dialog; the instance is dropped only when it was showing.
        handler.removeCallbacks(showDialogTask);
        if (getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
            progressDialog = null;
        }
    }

}
