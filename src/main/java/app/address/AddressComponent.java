package app.address;

import app.address3.AddressDataSource;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

import app.inject.e_2;

import ru.telnelio.wine.features.myadress.MyAddressViewModel;

/**
 * Same pattern as ChatComponent with three providers: args supplies AddressDataSource, client
 * DataSource, interceptors AppPreferences.
 */
public final class AddressComponent {
    private final e_2 args;
    private final e_2 client;
    private final e_2 interceptors;

    public AddressComponent(e_2 argsProvider, e_2 clientProvider, e_2 interceptorsProvider) {
        this.args = argsProvider;
        this.client = clientProvider;
        this.interceptors = interceptorsProvider;
    }

    public static AddressComponent create(e_2 argsProvider, e_2 clientProvider, e_2 interceptorsProvider) {
        return new AddressComponent(argsProvider, clientProvider, interceptorsProvider);
    }

    public static MyAddressViewModel createAddress(AddressDataSource addressDataSource) {
        return new MyAddressViewModel(addressDataSource);
    }

    public MyAddressViewModel build() {
        // A new view model per call, constructed first and only then bound to its data source and
        // preferences.
        MyAddressViewModel instance = createAddress((AddressDataSource) this.args.get());
        StateBinder.bindModel(instance, (DataSource) this.client.get());
        StateBinder.bindListener(instance, (AppPreferences) this.interceptors.get());
        return instance;
    }
}
