/*
 * BASE_URL points at placeholder host basereplace, which BaseUrlInterceptor rewrites per request.
 */
package app.config;

public abstract class AppConfig {
    public static final String BASE_URL = String.format("https://%s/", "basereplace");
    public static String variant = "our_choice";
}
