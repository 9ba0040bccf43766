/*
 * Works like EntryCursor, but returns WritableEntry objects tied to the owning EntryIterator, so
 * setValue on a yielded entry reaches the map being iterated.
 */
package app.collection;

import java.util.Map;

import checks.Assertions;

public final class EntryIteratorCursor extends ArrayCursor {
    private final EntryIterator owner;

    @Override
    public Map.Entry next() {
        Assertions.assertTrue(hasNextKey());
        setIndex(getIndex() + 2);
        return new WritableEntry(this.owner, getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }

    public EntryIteratorCursor(EntryIterator entryIterator) {
        this.owner = entryIterator;
    }
}
