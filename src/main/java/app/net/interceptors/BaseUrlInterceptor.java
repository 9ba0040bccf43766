package app.net.interceptors;

import app.local.AppPreferences;

import u6.B_2;
import u6.D_2;
import u6.v_2;
import u6.w_2;

public final class BaseUrlInterceptor implements w_2 {

    private String scheme;
    private String host;
    private int port;

    /**
     * The dev host is read once here; a later change to the preference needs a new interceptor.
     * Null or empty falls back to the default shop URL.
     */
    public BaseUrlInterceptor(AppPreferences settings) {
        String url = settings.getDevHost();

        if (url == null || url.isEmpty()) {
            url = "https://shop.example/";
        }

        parseBaseUrl(url);
    }

    private void parseBaseUrl(String baseUrl) {
        v_2 httpUrl = v_2.m(baseUrl);

        this.scheme = httpUrl.s();
        this.host = httpUrl.i();
        this.port = httpUrl.o();
    }

    @Override
    public D_2 a(w_2.a_2 chain) {
        B_2 request = chain.a();

        // Requests to any host other than the placeholder pass through unchanged.
        if (scheme != null && host != null) {
            String hostStub = request.k().i();

            // Swap the placeholder host for the configured one
            if (hostStub.equals("basereplace")) {
                v_2 url = request.k().k().s(scheme).h(host).c();
                B_2.a_2 builder = request.i();

                request = builder.j(url).b();
            }
        }

        return chain.d(request);
    }
}
