/*
 * Keeps one j_2 passed to v1; B1 first passes the old one to y1, then stores the new one and
 * passes it to v1.
 */
package androidx.compose.foundation;

import l0.j_2;
import l0.m_2;

final class f_2 extends m_2 {
    private j_2 p;

    public f_2(j_2 p) {
        this.p = p;
        v1(p);
    }

    public final void B1(j_2 p) {
        y1(this.p);
        this.p = p;
        v1(p);
    }
}
