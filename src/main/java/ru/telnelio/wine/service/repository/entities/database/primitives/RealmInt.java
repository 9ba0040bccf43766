/*
 * Wraps a single int as a Realm object. getVal, setVal and the value constructor all go through
 * the realmGet$val and realmSet$val accessors, so a subclass that overrides those accessors sees
 * every read and write.
 */
package ru.telnelio.wine.service.repository.entities.database.primitives;

import io.realm.f1_2;
import io.realm.internal.p_2;
import io.realm.j2_2;

public class RealmInt extends f1_2 implements j2_2 {

    public RealmInt()   {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
    }

    private int val;

    public int getVal() {
        return realmGet$val();
    }

    public void setVal(int val) {
        realmSet$val(val);
    }

    public RealmInt(int val) {
        if (this instanceof p_2) {
            ((p_2) this).b();
        }
        realmSet$val(val);
    }

    @Override
    public int realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(int val) {
        this.val = val;
    }
}
