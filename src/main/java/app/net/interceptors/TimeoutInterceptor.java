package app.net.interceptors;

import java.util.concurrent.TimeUnit;

import u6.B_2;
import u6.D_2;
import u6.w_2;

/**
 * Lets a single request override connect, read and write timeouts through headers, in
 * milliseconds; for example, "15000" means 15 seconds.
 */
public class TimeoutInterceptor implements w_2 {

    @Override
    public D_2 a(w_2.a_2 chain) {
        B_2 request = chain.a();

        int defaultConnectTimeout = chain.h();
        int defaultReadTimeout = chain.b();
        int defaultWriteTimeout = chain.f();

        String connectTimeoutStr = request.d("CONNECT_TIMEOUT");
        String readTimeoutStr = request.d("READ_TIMEOUT");
        String writeTimeoutStr = request.d("WRITE_TIMEOUT");

        int connectTimeout;
        int readTimeout;
        int writeTimeout;

        // A missing or empty header keeps the chain's current value; a non-numeric one throws
        // NumberFormatException.
        if (connectTimeoutStr != null && !connectTimeoutStr.isEmpty()) {
            connectTimeout = Integer.valueOf(connectTimeoutStr);
        } else {
            connectTimeout = defaultConnectTimeout;
        }
        if (readTimeoutStr != null && !readTimeoutStr.isEmpty()) {
            readTimeout = Integer.valueOf(readTimeoutStr);
        } else {
            readTimeout = defaultReadTimeout;
        }
        if (writeTimeoutStr != null && !writeTimeoutStr.isEmpty()) {
            writeTimeout = Integer.valueOf(writeTimeoutStr);
        } else {
            writeTimeout = defaultWriteTimeout;
        }

        B_2.a_2 builder = request.i();

        // The control headers are stripped so they never reach the server.
        builder.g("CONNECT_TIMEOUT");
        builder.g("READ_TIMEOUT");
        builder.g("WRITE_TIMEOUT");

        return chain
                .c(connectTimeout, TimeUnit.MILLISECONDS)
                .g(readTimeout, TimeUnit.MILLISECONDS)
                .e(writeTimeout, TimeUnit.MILLISECONDS)
                .d(builder.b());
    }
}
