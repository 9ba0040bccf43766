/*
 * Wraps a single String as a Realm object. getVal, setVal and the value constructor all go through
 * the realmGet$val and realmSet$val accessors, so an override of those accessors sees every read
 * and write; null is stored as given.
 */
package ru.telnelio.wine.service.repository.entities.database.primitives;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.n2_2;

public class RealmString extends f1_2 implements n2_2 {

    public RealmString()    {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    private String val;

    public String getVal() {
        return realmGet$val();
    }

    public void setVal(String val) {
        realmSet$val(val);
    }

    public RealmString(String val) {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
        realmSet$val(val);
    }

    @Override
    public String realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(String val) {
        this.val = val;
    }
}
