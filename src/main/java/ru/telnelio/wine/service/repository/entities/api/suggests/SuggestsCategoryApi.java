/*
 * Holds a suggested category: its id, name, link and direct flag. It defines value equality, so
 * equal suggestions behave as one key in sets and maps.
 */
package ru.telnelio.wine.service.repository.entities.api.suggests;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SuggestsCategoryApi {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("direct")
    public boolean direct;

    /**
     * Two categories are equal only when id, direct, name and linkUrl all match. Null names or
     * links count as equal to each other, and hashCode mixes the same four fields to keep the
     * contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuggestsCategoryApi that = (SuggestsCategoryApi) o;
        return id == that.id &&
                direct == that.direct &&
                Objects.equals(name, that.name) &&
                Objects.equals(linkUrl, that.linkUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, linkUrl, direct);
    }
}
