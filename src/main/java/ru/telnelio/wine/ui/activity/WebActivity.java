/*
 * Shows a web page, inline HTML or a bundled asset page in a WebView, set up from Intent extras
 * that the static start methods fill in. onCreate reads those extras into fields and WebView
 * settings, then asks the presenter to load a request URL, a direct URL or an asset page. showUrl,
 * showHtml and showAssetPage are the view methods that put content into the WebView. While
 * override is on, link taps go to the presenter instead of the WebView loading them. When an order
 * id was passed, finishing returns it to the caller as the result.
 */
package ru.telnelio.wine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseMvpActivity;

import di.AppComponent;

import java.util.HashMap;
import java.util.Map;

import provider.InstanceProvider;

import ru.telnelio.wine.R;

import web.WebPageView;
import web.WebPresenter;

import webclient.UriHandlingWebViewClient;

public class WebActivity extends BaseMvpActivity<WebPageView, WebPresenter> implements WebPageView {

    private WebView webView;
    /**
     * URL from the direct_url extra, kept so the share item can send it; it stays null after
     * recreation because it is only read when savedInstanceState is null.
     */
    private String directUrl = null;
    /**
     * When true, handleUri in the WebView client passes every navigation to the presenter and
     * stops the WebView's own load.
     */
    private boolean overrideEnabled = false;
    /**
     * Whether onPageFinished replaces the toolbar title with the loaded page's title.
     */
    private boolean usePageTitle = false;
    /**
     * When true, showUrl sends an extra x-mobile-app header and skips the document viewer branch,
     * even if useGoogleViewer is set.
     */
    private boolean heedHeader = false;
    /**
     * Set from the isLoadUrl extra; wraps the URL in the embedded document viewer and turns on the
     * empty-content reload in onPageFinished.
     */
    private boolean useGoogleViewer = false;
    /**
     * Set from is_closed; the back press then finishes at once instead of walking web history, and
     * the share item is hidden.
     */
    private boolean closable = false;
    private boolean hideShare = false;
    /**
     * Order id sent back as the activity result in finish; null means no result is set.
     */
    private String orderId = null;

    WebPresenter presenter;

    InstanceProvider<WebPresenter> presenterProvider;

    private CoordinatorLayout coordinatorLayout;

    /**
     * Opens a closable page with a fixed title and no share item, started for result with request
     * code 621 so the caller can read the order id in onActivityResult. A null activity makes this
     * a no-op.
     */
    public static void startForOrderResult(final Activity activity,
                                           final String url,
                                           final String orderId,
                                           final String title) {

        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", false);
            intent.putExtra("title", title);
            intent.putExtra("direct_url", url);
            intent.putExtra("is_closed", true);
            intent.putExtra("orderId", orderId);
            intent.putExtra("isHideShare", true);

            activity.startActivityForResult(intent, 621);
        }

    }

    /**
     * Plain page with JavaScript and link override on; the toolbar follows the page title.
     */
    public static void startPage(Context activity, String url) {
        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", true);
            intent.putExtra("direct_url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Like startPage, but heedHeader decides whether showUrl adds the x-mobile-app header.
     */
    public static void startWithHeader(Context activity, String url, boolean heedHeader) {
        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", true);
            intent.putExtra("direct_url", url);
            intent.putExtra("heed_header", heedHeader);
            activity.startActivity(intent);
        }
    }

    /**
     * The title extra is first set to a default and overwritten only when title is non-null, so a
     * null title keeps the default. isLoadUrl becomes useGoogleViewer, so the URL goes through the
     * document viewer unless heedHeader is also true.
     */
    public static void startPublicOffer(Context activity, String url, boolean heedHeader, boolean isLoadUrl, String title) {
        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", false);
            intent.putExtra("title", "Public offer");
            intent.putExtra("direct_url", url);
            intent.putExtra("heed_header", heedHeader);
            intent.putExtra("isLoadUrl", isLoadUrl);
            if(title!=null){
                intent.putExtra("title", title);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Uses the given title instead of the page title; hideShare controls the share item.
     */
    public static void startWithTitle(Context activity, String url, boolean heedHeader, String title, boolean hideShare) {
        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", false);
            intent.putExtra("direct_url", url);
            intent.putExtra("heed_header", heedHeader);
            intent.putExtra("title", title);
            intent.putExtra("isHideShare", hideShare);

            activity.startActivity(intent);
        }
    }

    public static void startWithoutShare(Context activity, String url) {
        if (activity != null) {
            final Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_activity_override_enabled", true);
            intent.putExtra("js_enabled", true);
            intent.putExtra("use_page_title", true);
            intent.putExtra("direct_url", url);
            intent.putExtra("isHideShare", true);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the system chooser with the URL as plain text; a null URL, as after recreation, does
     * nothing.
     */
    private void shareLink(String url) {

        if (url != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Look what I found");
            share.putExtra(Intent.EXTRA_TEXT, url);

            startActivity(Intent.createChooser(share, "You can share your link with friends"));

        }

    }



    /**
     * Returns a map holding a Basic Authorization header only for URLs beginning with the two
     * listed prefixes, otherwise an empty map. NO_WRAP keeps the encoded value on one line, as a
     * header value needs.
     */
    private Map<String, String> buildAuthHeaders(String url) {

        Map<String, String> additionalHeaders = new HashMap<>(); // Add Headers for http basic auth.

        if (url.startsWith("https://msk2") || url.startsWith("https://stage")) {
            String auth = ":";
            additionalHeaders.put("Authorization", "Basic " +
                    Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP));
        }

        return additionalHeaders;
    }

    /**
     * Sets UTF-8 as the default encoding, gathers headers, then picks one load: heedHeader first,
     * then the document viewer, then a plain load.
     */
    @Override
    public void showUrl(final String url) {

        webView.getSettings().setDefaultTextEncodingName("utf-8");

        Map<String, String> additionalHeaders = new HashMap<>();

        // Repeats the prefix check inside buildAuthHeaders, so other URLs go out with no
        // Authorization header.
        if (url.startsWith("https://msk2") || url.startsWith("https://stage")) {
            additionalHeaders.putAll(buildAuthHeaders(url));
        }

        if (heedHeader) {
            additionalHeaders.put("x-mobile-app", "ios");
            webView.loadUrl(url, additionalHeaders);
        } else {
            if (useGoogleViewer) {
                // The target URL is appended encoded, so any query of its own stays inside the
                // url parameter.
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url), additionalHeaders);
            } else {
                webView.loadUrl(url, additionalHeaders);
            }
        }

    }

    /**
     * Asks the provider for a presenter; getPresenter returns the presenter field and does not
     * call this.
     */
    WebPresenter providePresenter() {
        return presenterProvider.get();
    }

    public void setOverrideEnabled(boolean overrideEnabled) {
        this.overrideEnabled = overrideEnabled;
    }

    public boolean isOverrideEnabled() {
        return overrideEnabled;
    }

    /**
     * Null or empty HTML is ignored and the current page stays. The asset folder as base URL lets
     * relative links and images resolve to bundled assets; about:blank is stored as the history
     * URL.
     */
    @Override
    public void showHtml(String html) {

        if (html != null && html.length() > 0) {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.loadDataWithBaseURL("file:///android_asset/",
                    html, "text/html", "UTF-8", "about:blank");
        }

    }

    @Override
    public void showAssetPage(String filename) {
        webView.loadUrl("file:///android_asset/html/" + filename + ".html");
    }

    /**
     * The result is set before super.finish so it reaches the caller; without an order id the
     * default result stays.
     */
    @Override
    public void finish() {

        if (orderId != null) {
            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * Closable screens leave on the first back press; others step back through web history before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (closable) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * JavaScript and DOM storage settings are applied before any presenter load is requested;
     * without extras JavaScript stays off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);


        coordinatorLayout = ((CoordinatorLayout) findViewById(R.id.coordinator));

        webView = ((WebView) findViewById(R.id.web_view));
        // Returning true from handleUri stops the WebView from loading the URI itself.
        webView.setWebViewClient(new UriHandlingWebViewClient() {

            @Override
            protected boolean handleUri(WebView view, Uri url) {
                if (WebActivity.this.isOverrideEnabled()) {
                    WebActivity.this.getPresenter().onUrlClicked(url.toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The embedded document viewer rendered nothing, so try again.
                if (useGoogleViewer && view.getContentHeight() == 0) {
                    view.reload();
                }

                if (usePageTitle) {

                    if (view.getTitle() != null && !view.getTitle().isEmpty()) {

                        // URL-like titles are kept as they are; others get a capital first letter,
                        // for example "wine list" becomes "Wine list".
                        if (view.getTitle().startsWith("www.") || view.getTitle().startsWith("http://") || view.getTitle().startsWith("https://")) {
                            setToolbarTitle(view.getTitle());
                        } else {
                            setToolbarTitle(view.getTitle().substring(0, 1).toUpperCase() + view.getTitle().substring(1));
                        }

                    }

                }

            }
        });

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            if (bundle.containsKey("title")) {
                setToolbarTitle(bundle.getString("title"));
            }

            if (bundle.containsKey("web_activity_override_enabled")) {
                setOverrideEnabled(bundle.getBoolean("web_activity_override_enabled"));
            }

            if (bundle.containsKey("use_page_title")) {
                usePageTitle = bundle.getBoolean("use_page_title", false);
            }

            if (bundle.containsKey("isLoadUrl")) {
                useGoogleViewer = bundle.getBoolean("isLoadUrl", false);
            }


            boolean jsEnabled = bundle.getBoolean("js_enabled", false);

            webView.getSettings().setJavaScriptEnabled(jsEnabled);
            webView.getSettings().setDomStorageEnabled(true);

            webView.getSettings().setLoadWithOverviewMode(true);

            if (bundle.containsKey("request_url")) {
                String url = bundle.getString("request_url");
                getPresenter().loadRequestUrl(url);
            }

            // Loads only on first creation; after recreation this step is skipped and directUrl
            // stays null.
            if (bundle.containsKey("direct_url") && savedInstanceState == null) {
                directUrl = bundle.getString("direct_url");
                getPresenter().loadDirectUrl(directUrl);
            }

            if (bundle.containsKey("is_closed")) {
                closable = bundle.getBoolean("is_closed", false);

                if (closable) {
                    getSupportActionBar().w(R.drawable.ic_close_black);
                }

            }

            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId");
            }

            if (bundle.containsKey("isHideShare")) {
                hideShare = bundle.getBoolean("isHideShare", false);
            }

            if (bundle.containsKey("page_name")) {
                String file = bundle.getString("page_name");
                getPresenter().loadPage(file);
            }

            if (bundle.containsKey("heed_header")) {
                heedHeader = bundle.getBoolean("heed_header");
            }

        } else {
            webView.getSettings().setJavaScriptEnabled(false);
        }

        // These zoom and viewport settings apply whether or not extras were present.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setBackgroundColor(Color.TRANSPARENT);

        // Called last, after every extra has been applied to fields and settings.
        getPresenter().onViewCreated();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_detail, menu);
        MenuItem menu_share = menu.findItem(R.id.menu_share);
        // Either flag hides the share item, so closable order pages never offer sharing.
        if (closable || hideShare) {
            menu_share.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shares directUrl from the starting extra, not the WebView's current URL.
        if (item.getItemId() == R.id.menu_share) {
            shareLink(directUrl);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectDependencies(AppComponent component) {
        component.inject(this);
    }

    @Override
    protected WebPresenter getPresenter() {
        return presenter;
    }

    /**
     * The coordinator found in onCreate; null before onCreate runs.
     */
    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }
}
