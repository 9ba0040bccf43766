package ru.telnelio.wine.service.repository.entities.database.product.filter.save;

import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.s7_2;

import ru.telnelio.wine.service.repository.entities.database.product.filter.LanvoVioDB;

/**
 * Saved bounds for a LanvoVioDB filter. They are stored separately from the definition's
 * own min and max.
 */
public class LanvoVioSaveDB extends e0_2 implements s7_2 {
    public LanvoVioDB filter;
    /**
     * Either bound may be null. Check before unboxing to a float, which would throw
     * NullPointerException.
     */
    public Float max;
    public Float min;

    public LanvoVioSaveDB() {
        // Realm proxy subclasses set up their object context here
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    public LanvoVioDB realmGet$filter() {
        return this.filter;
    }

    public Float realmGet$max() {
        return this.max;
    }

    public Float realmGet$min() {
        return this.min;
    }

    public void realmSet$filter(LanvoVioDB filter) {
        this.filter = filter;
    }

    public void realmSet$max(Float max) {
        this.max = max;
    }

    public void realmSet$min(Float min) {
        this.min = min;
    }
}
