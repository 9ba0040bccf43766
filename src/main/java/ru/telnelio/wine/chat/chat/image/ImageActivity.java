/*
 * Full-screen viewer for one image given by URL. start() puts the URL in the launching Intent
 * under "EXTRA_URL". onCreate reads it back and has Glide load it into a zoomable PhotoView. The
 * toolbar's navigation button acts as the back action.
 */
package ru.telnelio.wine.chat.chat.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageActivity extends AppCompatActivity {

    /**
     * Uses the same "EXTRA_URL" key that onCreate reads, so changing one key without the other
     * leaves the URL null.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ImageActivity.class);
        starter.putExtra("EXTRA_URL", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(2131558401);
        Toolbar last = findViewById(2131363525);
        if (last != null) {
            setSupportActionBar(last);
            // The listener is wired only when the layout contains this toolbar.
            last.setNavigationOnClickListener(v -> onToolbarNavigate(v));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The default up icon is replaced only if this drawable resolves.
            Drawable drawable = ContextCompat.getDrawable(this, 2131231164);
            if (drawable != null) {
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        }
        PhotoView avatar = findViewById(2131362533);
        String url = getIntent().getStringExtra("EXTRA_URL");
        // The same drawable is shown while loading and again if loading fails.
        Glide.with(this).load(url)
                .placeholder(2131231575)
                .error(2131231575)
                .into(avatar);
    }

    /**
     * Delegates to onBackPressed, so the up arrow closes the viewer just like the system back
     * button.
     */
    private void onToolbarNavigate(View view) {
        onBackPressed();
    }

}
