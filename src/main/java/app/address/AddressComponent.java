/*
 * Builds a MyAddressViewModel from three providers stored at construction. build takes an
 * AddressDataSource from the first provider to construct the view model. It then passes the result
 * to StateBinder.bindModel with a DataSource from the second provider, and to
 * StateBinder.bindListener with AppPreferences from the third, in that order. Every build call
 * reads each provider again and returns a new instance.
 */
package app.address;

import app.address3.AddressDataSource;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

import dagger.internal.Provider;

import ru.telnelio.wine.features.myadress.MyAddressViewModel;

public final class AddressComponent {
    private final Provider<?> args;
    private final Provider<?> client;
    private final Provider<?> interceptors;

    public AddressComponent(Provider<?> argsProvider, Provider<?> clientProvider, Provider<?> interceptorsProvider) {
        this.args = argsProvider;
        this.client = clientProvider;
        this.interceptors = interceptorsProvider;
    }

    public static AddressComponent create(Provider<?> argsProvider, Provider<?> clientProvider, Provider<?> interceptorsProvider) {
        return new AddressComponent(argsProvider, clientProvider, interceptorsProvider);
    }

    public static MyAddressViewModel createAddress(AddressDataSource addressDataSource) {
        return new MyAddressViewModel(addressDataSource);
    }

    public MyAddressViewModel build() {
        // A provider that yields another type fails here with ClassCastException, so each
        // provider's position in the constructor fixes the type it must supply.
        MyAddressViewModel instance = createAddress((AddressDataSource) this.args.get());
        StateBinder.bindModel(instance, (DataSource) this.client.get());
        StateBinder.bindListener(instance, (AppPreferences) this.interceptors.get());
        return instance;
    }
}
