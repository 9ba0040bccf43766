/*
 * Walks a tree of MapNode buffers depth-first, keeping one ArrayCursor per depth in iterators and
 * yielding whatever each cursor's next() produces, so the cursor type decides whether a key, value
 * or entry comes back. The constructor aims cursor 0 at the root's key/value pairs. advance() then
 * moves index to the nearest level that has a pending key, going down through child nodes with
 * seekNextIterator and back up as levels run dry. Because next() calls advance() after each
 * element, hasNext() only reads a flag that is already set.
 */
package app.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public abstract class ArrayIteratorBase implements Iterator, MappedMarker {
    private final ArrayCursor[] iterators;
    private boolean hasMore;
    private int index;

    protected final Object currentElement() {
        ensureHasNext();
        return this.iterators[this.index].currentKey();
    }

    protected final ArrayCursor[] getIterators() {
        return this.iterators;
    }

    protected final void setIndex(int i) {
        this.index = i;
    }

    public ArrayIteratorBase(MapNode range, ArrayCursor[] iterators) {
        this.iterators = iterators;
        this.hasMore = true;
        // Only the first entryCount*2 slots of the root buffer hold key/value pairs, so the root
        // cursor stops there.
        iterators[0].reset(range.getBuffer(), range.entryCount() * 2);
        this.index = 0;
        advance();
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    private final void ensureHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    private final void advance() {
        if (this.iterators[this.index].hasNextKey()) {
            return;
        }
        int i = this.index;
        while (-1 < i) {
            int seekNextIterator = seekNextIterator(i);
            // There is no key below this node, but this level has another node, so the cursor
            // steps to it and searches again.
            if (seekNextIterator == -1 && this.iterators[i].hasNextNode()) {
                this.iterators[i].moveToNextNode();
                seekNextIterator = seekNextIterator(i);
            }
            if (seekNextIterator != -1) {
                this.index = seekNextIterator;
                return;
            }
            if (i > 0) {
                // Moving the parent past the finished child makes the next loop pass search the
                // parent's following node.
                this.iterators[i - 1].moveToNextNode();
            }
            // The drained cursor is pointed at the empty node with limit 0, so it reports nothing
            // until it is reset again.
            this.iterators[i].reset(MapNode.Companion.getEmpty().getBuffer(), 0);
            i--;
        }
        this.hasMore = false;
    }

    private final int seekNextIterator(int i) {
        if (this.iterators[i].hasNextKey()) {
            return i;
        }
        if (!this.iterators[i].hasNextNode()) {
            return -1;
        }
        MapNode range = this.iterators[i].currentNode();
        // At the deepest level the whole buffer is iterated.
        if (i == 6) {
            this.iterators[i + 1].reset(range.getBuffer(), range.getBuffer().length);
        } else {
            this.iterators[i + 1].reset(range.getBuffer(), range.entryCount() * 2);
        }
        return seekNextIterator(i + 1);
    }

    @Override // java.util.Iterator
    public Object next() {
        ensureHasNext();
        Object next = this.iterators[this.index].next();
        advance();
        return next;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
