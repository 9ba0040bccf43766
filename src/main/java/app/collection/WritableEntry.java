/*
 * Map entry yielded by EntryIteratorCursor. It keeps its own copy of the value, and setValue
 * updates both that copy and the backing map through the EntryIterator, returning the value held
 * before the call.
 */
package app.collection;

import java.util.Map;

import markers.MappedMarker;

final class WritableEntry extends KeyValueEntry implements Map.Entry, MappedMarker {
    private final EntryIterator map;
    private Object value;

    public void assignValue(Object obj) {
        this.value = obj;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object obj) {
        Object value = getValue();
        assignValue(obj);
        this.map.updateValue(getKey(), obj);
        return value;
    }

    public WritableEntry(EntryIterator map, Object key, Object obj2) {
        super(key, obj2);
        this.map = map;
        this.value = obj2;
    }
}
