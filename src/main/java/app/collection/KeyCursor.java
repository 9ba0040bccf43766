/*
 * Cursor that returns only the key of each key/value slot pair, advancing two slots each time.
 */
package app.collection;

import checks.Assertions;

public final class KeyCursor extends ArrayCursor {
    @Override // java.util.Iterator
    public Object next() {
        Assertions.assertTrue(hasNextKey());
        setIndex(getIndex() + 2);
        return getBuffer()[getIndex() - 2];
    }
}
