/*
 * Read-only key-set view of a MapBacking. Size and membership query the map, and iteration walks
 * its root node with a RootKeyIterator.
 */
package app.collection;

import java.util.Iterator;

import base.ReadOnlySetBase;
import immutable.UnmodifiableSet;

public final class MapKeyView extends ReadOnlySetBase implements UnmodifiableSet {
    private final MapBacking map;

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Set
    public Iterator iterator() {
        return new RootKeyIterator(this.map.getRootNode());
    }

    public MapKeyView(MapBacking map) {
        this.map = map;
    }
}
