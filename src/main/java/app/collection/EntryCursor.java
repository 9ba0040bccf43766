/*
 * Returns each key/value slot pair of a node buffer as a KeyValueEntry, stepping the cursor two
 * slots each time.
 */
package app.collection;

import java.util.Map;

import checks.Assertions;

public final class EntryCursor extends ArrayCursor {
    @Override
    public Map.Entry next() {
        Assertions.assertTrue(hasNextKey());
        setIndex(getIndex() + 2);
        return new KeyValueEntry(getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }
}
