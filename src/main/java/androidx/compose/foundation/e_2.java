/*
 * Forwards each draw call to the F_2 it wraps, passing the draw scope through, and passes its
 * three other interface methods to static helpers in P.i_2 and P.g_2 with itself as first
 * argument.
 */
package androidx.compose.foundation;

import W5.l_2;
import W5.p_2;

import q.F_2;

final class e_2 implements T.d_2 {
    private final F_2 b;

    public e_2(F_2 b) {
        this.b = b;
    }

    @Override
    public void l(Y.c_2 contentDrawScope) {
        this.b.d(contentDrawScope);
    }

    @Override
    public boolean a(l_2 function1) {
        return P.i_2.a(this, function1);
    }

    @Override
    public Object b(Object obj, p_2 binaryFunction) {
        return P.i_2.b(this, obj, binaryFunction);
    }

    @Override
    public P.h_2 c(P.h_2 other) {
        return P.g_2.a(this, other);
    }
}
