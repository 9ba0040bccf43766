/*
 * Hands out a new FiltersOutput on every call to provideProductFilters.
 */
package ru.telnelio.wine.di.module;

import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput;

public final class FilterModule {
    public final FiltersOutput provideProductFilters() {
        return new FiltersOutput();
    }
}
