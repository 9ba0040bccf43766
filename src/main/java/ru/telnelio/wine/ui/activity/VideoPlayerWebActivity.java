/*
 * Shows a web page in a WebView. start puts the URL in the "direct_url" extra, and onCreate loads
 * it with JavaScript enabled and a transparent background, hiding the progress bar once a page
 * finishes loading. The activity closes itself when the extras or that key are missing.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseActivity;
import app.webclient.AppWebViewClient;

import ru.telnelio.wine.R;

public class VideoPlayerWebActivity extends BaseActivity {

    private CoordinatorLayout coordinatorLayout;
    private WebView webView;
    private ProgressBar progressBar;

    public static void start(Context context, String url) {
        // A null context is ignored and nothing starts.
        if (context != null) {
            Intent intent = new Intent(context, VideoPlayerWebActivity.class);
            intent.putExtra("direct_url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player_web);
        coordinatorLayout = findViewById(R.id.coordinator);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress);

        // The title is the privacy policy string whatever URL is loaded.
        setToolbarTitle(getString(R.string.sim_title_privacy_policy));

        webView.setWebViewClient(new AppWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean handleUri(WebView view, Uri uri) {
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The URL is loaded only on first creation; when there is saved state, or when the
            // extra is missing, the else branch finishes the activity.
            if (bundle.containsKey("direct_url") && savedInstanceState == null) {
                String url = bundle.getString("direct_url");
                webView.loadUrl(url);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
