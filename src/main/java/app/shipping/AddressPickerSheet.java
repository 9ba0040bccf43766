/*
 * Bottom sheet that lets the user pick one shipping address from a list and reports the outcome to
 * a listener. newInstance puts the list and the preselected value in the argument bundle and keeps
 * the listener in a field. onViewCreated reads them back, fills the RecyclerView adapter and
 * records taps in selectedAddress. Confirming forwards that selection, logs an analytics event and
 * dismisses, while the edit and add callbacks from the adapter dismiss right after notifying the
 * listener.
 */
package app.shipping;

import app.address2.AddressItem;

import adapters.StoreListAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

public class AddressPickerSheet extends BottomSheetDialogFragment {
    /**
     * Held only in this field, not in the arguments, so an instance the framework recreates from
     * its bundle has a null listener and onViewCreated dismisses it.
     */
    private AddressPickerListener listener;
    private BottomSheetDialog dialog = null;
    /**
     * Stays null until the adapter calls onSelect, and each later onSelect overwrites it.
     */
    AddressItem selectedAddress = null;

    static AddressPickerListener getListener(AddressPickerSheet sheet) {
        return sheet.listener;
    }

    private void confirmSelection(View v) {
        AddressItem addressItem = this.selectedAddress;
        // With nothing selected the tap is ignored and the sheet stays open. Otherwise the
        // listener is told first, then the analytics event is logged and the sheet is dismissed.
        if (addressItem != null) {
            this.listener.onSelected(addressItem);
            FirebaseAnalyticsPluginKt.eventShippingAddressSuccessfulSet();
            dismiss();
        }
    }

    public static AddressPickerSheet newInstance(ArrayList<AddressItem> list, String selected, AddressPickerListener listener) {
        AddressPickerSheet addressPickerSheet = new AddressPickerSheet();
        Bundle args = new Bundle();
        args.putSerializable("key_list", list);
        // The "key_position" entry carries the selected string, which onViewCreated passes
        // unchanged to StoreListAdapter.
        args.putString("key_position", selected);
        addressPickerSheet.setArguments(args);
        addressPickerSheet.setListener(listener);
        return addressPickerSheet;
    }

    private void setListener(AddressPickerListener listener) {
        this.listener = listener;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment, androidx.appcompat.app.AppCompatDialogFragment, androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.dialog = bottomSheetDialog;
        return bottomSheetDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_address_select_v2, container);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ArrayList<AddressItem> list = null;
        // Both keys are checked separately, so a missing preselection leaves selected null while
        // the list can still be shown.
        if (args != null && args.containsKey("key_list")) {
            list = (ArrayList) args.getSerializable("key_list");
        }
        String selected = null;
        if (args != null && args.containsKey("key_position")) {
            selected = args.getString("key_position");
        }
        // Without a list argument or a listener the sheet dismisses itself at once. The confirm
        // button below is still wired.
        if (list != null && this.listener != null) {
            ((RecyclerView) view.findViewById(R.id.rvAddress)).setAdapter(new StoreListAdapter(getContext(), list, selected, new StoreListAdapter.Listener() {
                @Override
                public void onSelect(AddressItem address) {
                    AddressPickerSheet.this.selectedAddress = address;
                }

                @Override
                public void onInfoRequested(AddressItem address) {
                    // Asking for an address's details hands it to onEdit and closes the sheet
                    // without confirming any selection.
                    AddressPickerSheet.getListener(AddressPickerSheet.this).onEdit(address);
                    AddressPickerSheet.this.dismiss();
                }

                @Override
                public void onAddRequested() {
                    // A request to add an address is reported to the listener as onCancel, then
                    // the sheet closes.
                    AddressPickerSheet.getListener(AddressPickerSheet.this).onCancel();
                    AddressPickerSheet.this.dismiss();
                }
            }));
        } else {
            dismiss();
        }
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                AddressPickerSheet.this.confirmSelection(view2);
            }
        });
    }

    public interface AddressPickerListener {
        void onCancel();

        void onEdit(AddressItem addressItem);

        void onSelected(AddressItem address);
    }
}
