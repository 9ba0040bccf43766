/*
 * Holds one suggested st string with its amount, and gives it value equality over both fields.
 */
package ru.telnelio.wine.service.repository.entities.api.suggests;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SuggestsStApi {

    @SerializedName("st")
    public String st;

    @SerializedName("amount")
    public int amount;

    /**
     * Equality needs the same st (null matches null) and the same amount, so "x"/3 and "x"/4
     * differ. hashCode uses the same pair.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuggestsStApi that = (SuggestsStApi) o;
        return amount == that.amount &&
                Objects.equals(st, that.st);
    }

    @Override
    public int hashCode() {
        return Objects.hash(st, amount);
    }
}
