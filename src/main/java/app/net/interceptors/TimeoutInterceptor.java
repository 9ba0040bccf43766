/*
 * Lets each request set its own connect, read and write timeouts in milliseconds through the
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers. A missing or empty header keeps the
 * chain's current value. All three headers are stripped so they never reach the server, and the
 * call proceeds on a chain copy that carries the chosen timeouts.
 */
package app.net.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        int defaultConnectTimeout = chain.connectTimeoutMillis();
        int defaultReadTimeout = chain.readTimeoutMillis();
        int defaultWriteTimeout = chain.writeTimeoutMillis();

        String connectTimeoutStr = request.header("CONNECT_TIMEOUT");
        String readTimeoutStr = request.header("READ_TIMEOUT");
        String writeTimeoutStr = request.header("WRITE_TIMEOUT");

        int connectTimeout;
        int readTimeout;
        int writeTimeout;

        // Integer.valueOf throws NumberFormatException for non-numeric text such as 30s, and it
        // escapes intercept unchecked. For example, READ_TIMEOUT 60000 gives a 60-second read
        // timeout for this call only.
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

        Request.Builder builder = request.newBuilder();

        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");

        // OkHttp permits these with-timeout calls only in application interceptors; in a network
        // interceptor they throw IllegalStateException.
        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
