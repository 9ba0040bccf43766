/*
 * Shows the privacy policy in a WebView under the toolbar. onCreate inflates the web-view layout,
 * sets the title and installs a web client that hides the progress bar when a page finishes. It
 * then loads a fixed policy page with JavaScript enabled.
 */
package ru.telnelio.wine.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseToolbarActivity;
import ru.telnelio.wine.R;
import app.webclient.AppWebViewClient;

public class PolicyActivity extends BaseToolbarActivity {

    /**
     * Handed out by getCoordinatorLayout; it stays null until onCreate looks it up.
     */
    private CoordinatorLayout coordinatorLayout;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        coordinatorLayout = findViewById(R.id.coordinator);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress);

        setToolbarTitle(getString(R.string.confidential_title));

        // The progress bar is hidden only in onPageFinished, so it stays visible while the page
        // loads. handleUri answers true for every URI it is given.
        webView.setWebViewClient(new AppWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean handleUri(WebView view, Uri uri) {
                return true;
            }
        });
        // The client and settings are set before loadUrl, so the first load already goes through
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("https://store.example/privacy_policy/?naked=Y");
    }

}
