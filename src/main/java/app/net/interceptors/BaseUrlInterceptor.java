/*
 * Redirects requests aimed at the placeholder host basereplace to a host read once from
 * AppPreferences. The constructor uses getDevHost, or a built-in default when that is null or
 * empty, and splits it into scheme, host and port. Those three values are kept for every later
 * request. intercept rewrites only those parts, keeping path and query, and passes requests to any
 * other host through unchanged.
 */
package app.net.interceptors;

import app.local.AppPreferences;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseUrlInterceptor implements Interceptor {

    private String scheme;
    private String host;
    private int port;

    public BaseUrlInterceptor(AppPreferences settings) {
        String url = settings.getDevHost();

        if (url == null || url.isEmpty()) {
            url = "https://shop.example/";
        }

        // HttpUrl.get throws IllegalArgumentException for a malformed dev host, so a bad stored
        // value fails construction rather than individual requests.
        parseBaseUrl(url);
    }

    private void parseBaseUrl(String baseUrl) {
        HttpUrl httpUrl = HttpUrl.get(baseUrl);

        this.scheme = httpUrl.scheme();
        this.host = httpUrl.host();
        // HttpUrl.port gives the scheme's default when no port is written, so an https host
        // without a port yields 443.
        this.port = httpUrl.port();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (scheme != null && host != null) {
            String hostStub = request.url().host();

            // Swap the placeholder host and port for the configured ones
            if (hostStub.equals("basereplace")) {
                HttpUrl url = request.url().newBuilder().scheme(scheme).host(host).port(port).build();
                Request.Builder builder = request.newBuilder();

                request = builder.url(url).build();
            }
        }

        return chain.proceed(request);
    }
}
