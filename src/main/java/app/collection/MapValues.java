/*
 * Mutable values view of a MapStore. Size, clear and membership act on the map, and iteration uses
 * a MapValueIterator built from the same store.
 */
package app.collection;

import java.util.Collection;
import java.util.Iterator;

import base.MutableCollectionBase;
import markers.MutableCollectionMarker;

public final class MapValues extends MutableCollectionBase implements Collection, MutableCollectionMarker {
    private final MapStore map;

    @Override
    public int getSize() {
        return this.map.size();
    }

    /**
     * A value cannot be inserted without a key, so add always throws.
     */
    @Override // java.util.Collection
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override // java.util.Collection
    public Iterator iterator() {
        return new MapValueIterator(this.map);
    }

    public MapValues(MapStore map) {
        this.map = map;
    }
}
