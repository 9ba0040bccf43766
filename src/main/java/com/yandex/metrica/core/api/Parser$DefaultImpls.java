package com.yandex.metrica.core.api;

import t8.n_2;
import t8.o_2;

public final class Parser$DefaultImpls {
    // Wraps the parse result; a failed parse yields null instead of throwing
    public static Object parseOrNull(Parser $this, Object obj) {
        Object result;
        // Catching Throwable means Errors thrown by parse are caught here too, not only
        // exceptions.
        try {
            result = n_2.b($this.parse(obj));
        } catch (Throwable th) {
            result = n_2.b(o_2.a(th));
        }
        if (n_2.f(result)) {
            result = null;
        }

        return result;
    }
}
