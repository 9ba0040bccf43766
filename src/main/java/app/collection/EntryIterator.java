/*
 * Entry iterator for a mutable MapStore. It builds eight EntryIteratorCursor levels that point
 * back at itself, and passes iteration, removal and value updates to a CursorStorage over the
 * store.
 */
package app.collection;

import java.util.Iterator;
import java.util.Map;

import markers.MappedMarker;

public final class EntryIterator implements Iterator, MappedMarker {
    private final CursorStorage delegate;

    @Override // java.util.Iterator
    public Map.Entry next() {
        return (Map.Entry) this.delegate.next();
    }

    /**
     * WritableEntry.setValue calls this, so a change made through a yielded entry is written to
     * the store.
     */
    public final void updateValue(Object key, Object value) {
        this.delegate.setEntryValue(key, value);
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }

    public EntryIterator(MapStore store) {
        ArrayCursor[] cursors = new ArrayCursor[8];
        for (int i = 0; i < 8; i++) {
            cursors[i] = new EntryIteratorCursor(this);
        }
        this.delegate = new CursorStorage(store, cursors);
    }
}
