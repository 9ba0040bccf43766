/*
 * Supplies FiltersOutput from FilterModule.provideProductFilters through the factory contract,
 * with no other inputs.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput;

public final class CatalogFiltersFactory implements Factory {

    /**
     * The module is the only dependency; whatever it returns per call is what get() hands out,
     * after a null check.
     */
    private final FilterModule source;


    public CatalogFiltersFactory(FilterModule filterModule) {
        this.source = filterModule;
    }

    public static CatalogFiltersFactory create(FilterModule module) {
        return new CatalogFiltersFactory(module);

    }

    public static FiltersOutput provideCatalogFilters(FilterModule filterModule) {
        return (FiltersOutput) Preconditions.checkNotNullFromProvides(filterModule.provideProductFilters());
    }

    @Override
    public FiltersOutput get() {
        return provideCatalogFilters(source);
    }

}
