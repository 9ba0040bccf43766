/*
 * Static helpers that write a DataSource and AppPreferences directly into a BaseViewModel's fields
 * after the view model is constructed.
 */
package app.ui.base;

import app.local.AppPreferences;

public abstract class StateBinder {
    public static void bindModel(BaseViewModel viewModel, DataSource dataSource) {
        viewModel.networkBus = dataSource;
    }

    public static void bindListener(BaseViewModel viewModel, AppPreferences preferences) {
        viewModel.localRepository = preferences;
    }
}
