/*
 * Mutable key-set view of a MapStore. Size, membership, clear and removal all act on the map
 * itself, and iteration uses a MapKeyIterator over it.
 */
package app.collection;

import java.util.Iterator;
import java.util.Set;

import base.MutableSetBase;
import markers.MutableSetMarker;

public final class MapKeySet extends MutableSetBase implements Set, MutableSetMarker {
    private final MapStore map;

    @Override
    public int getSize() {
        return this.map.size();
    }

    /**
     * There is no value to pair with a lone key, so add always throws.
     */
    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public Iterator iterator() {
        return new MapKeyIterator(this.map);
    }

    @Override
    public boolean remove(Object key) {
        // Checking containsKey first lets the method report whether anything was removed, because
        // the result of map.remove is not used.
        if (this.map.containsKey(key)) {
            this.map.remove(key);
            return true;
        }
        return false;
    }

    public MapKeySet(MapStore map) {
        this.map = map;
    }
}
