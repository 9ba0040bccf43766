/*
 * Wraps a single long as a Realm object. getVal, setVal and the value constructor all go through
 * the realmGet$val and realmSet$val accessors instead of the field, so a subclass that overrides
 * those accessors sees every read and write.
 */
package ru.telnelio.wine.service.repository.entities.database.primitives;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.l2_2;

public class RealmLong extends f1_2 implements l2_2 {

    public RealmLong()   {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    private long val;

    public long getVal() {
        return realmGet$val();
    }

    public void setVal(long val) {
        realmSet$val(val);
    }

    public RealmLong(long val) {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
        realmSet$val(val);
    }

    @Override
    public long realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(long val) {
        this.val = val;
    }
}
