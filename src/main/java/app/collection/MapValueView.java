/*
 * Read-only values view of a MapBacking. size and contains delegate to the map, and iteration
 * walks the map's root node with a RootValueIterator.
 */
package app.collection;

import java.util.Iterator;

import base.ReadOnlyCollectionBase;
import immutable.UnmodifiableCollection;

public final class MapValueView extends ReadOnlyCollectionBase implements UnmodifiableCollection {
    private final MapBacking map;

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public Iterator iterator() {
        return new RootValueIterator(this.map.getRootNode());
    }

    public MapValueView(MapBacking map) {
        this.map = map;
    }
}
