/*
 * Base for entry-set views. contains and remove accept any object but pass only non-null Map.Entry
 * instances on to the abstract matchesEntry and removeMatchingEntry, and return false for anything
 * else.
 */
package app.collection;

import java.util.Map;
import java.util.Objects;

import base.MutableSetBase;

public abstract class EntrySetBase extends MutableSetBase {
    public abstract boolean matchesEntry(Map.Entry entry);

    public abstract boolean removeMatchingEntry(Map.Entry entry);

    @Override
    public final boolean contains(Object obj) {
        // A null or non-entry argument turns into null here, so the check fails and false is
        // returned without calling the subclass.
        if (Objects.nonNull((obj instanceof Map.Entry) ? (Map.Entry) obj : null)) {
            return matchesEntry((Map.Entry) obj);
        }
        return false;
    }

    public final boolean containsEntry(Map.Entry entry) {
        if (Objects.nonNull(entry instanceof Map.Entry ? (Map.Entry) entry : null)) {
            return matchesEntry(entry);
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj) {
        if (Objects.nonNull((obj instanceof Map.Entry) ? (Map.Entry) obj : null)) {
            return removeMatchingEntry((Map.Entry) obj);
        }
        return false;
    }

    public final boolean removeEntry(Map.Entry entry) {
        if (Objects.nonNull(entry instanceof Map.Entry ? (Map.Entry) entry : null)) {
            return removeMatchingEntry(entry);
        }
        return false;
    }
}
