/*
 * Yields start, start+step and so on up to end inclusive. c records whether an element remains and
 * d holds the next value; a() returns d and advances it, clearing c when it returns end.
 */
package app.range2;

import J5.J_2;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends J_2 {
    private final int step;
    private final int b;
    private boolean c;
    private int d;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.b = end;
        // An empty progression, such as start 5, end 1, step 1, sets d to end and c to false, so
        // a() throws at once.
        boolean nonEmpty = step > 0 ? start <= end : start >= end;
        this.c = nonEmpty;
        this.d = nonEmpty ? start : end;
    }

    @Override
    public int a() {
        int value = this.d;
        if (value == this.b) {
            if (!this.c) {
                throw new NoSuchElementException();
            } else {
                this.c = false;
                return value;
            }
        } else {
            this.d = this.step + value;
            return value;
        }
    }

    @Override
    public boolean hasNext() {
        return this.c;
    }
}
