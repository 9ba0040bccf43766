/*
 * Shows one banner: its name, an optional HTML description with tappable links, and a header
 * image. onCreate passes the int "itemId" extra to the presenter's loadBanner, and the presenter
 * answers through showBanner. The image is loaded with Glide from an address ending in "@" and a
 * pixel width, with a copy at one thirtieth of that width shown first. As the app bar scrolls,
 * onOffsetChanged watches where the name view sits. On each change between collapsed and expanded
 * it animates the toolbar colour and sets or clears the title.
 */
package ru.telnelio.wine.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import banner.BannerCardPresenter;
import banner.BannerCardView;
import bannermodel.Banner;
import base.BaseMvpToolbarActivity;
import di.ActivityComponent;
import javax.inject.Inject;
import javax.inject.Provider;
import ru.telnelio.wine.R;
import app.util2.DateRangeFormatter;
import util.ImageWidth;

public class BannerCardActivity extends BaseMvpToolbarActivity<BannerCardView, BannerCardPresenter> implements BannerCardView, AppBarLayout.OnOffsetChangedListener {

    @Inject
    BannerCardPresenter presenter;
    @Inject
    Provider<BannerCardPresenter> presenterProvider;

    private AppBarLayout appBar;
    private CoordinatorLayout coordinator;
    private View descriptionLayout;
    private TextView descriptionView;
    private TextView nameView;
    private ImageView backImage;
    /**
     * Starts as null so the first offset callback always applies one of the two states. After that
     * the toolbar is animated only when the state actually flips.
     */
    private Boolean collapsed = null;

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    @Override
    protected void injectComponent(final ActivityComponent coreApp) {
        coreApp.inject(this);
    }

    @Override
    protected BannerCardPresenter getPresenter() {
        return presenter;
    }

    BannerCardPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_card);

        Bundle extras = getIntent().getExtras();
        // Without extras no load is requested. With extras but no "itemId" key, Bundle.getInt
        // returns 0, and that value is passed on.
        if (extras != null) {
            int value = extras.getInt("itemId");
            getPresenter().loadBanner(value);
        }

        backImage = findViewById(R.id.image);
        appBar = findViewById(R.id.action_card_main_appbar);
        appBar.addOnOffsetChangedListener(this);

        coordinator = findViewById(R.id.coordinator);
        coordinator.invalidate();

        descriptionLayout = findViewById(R.id.description_layout);
        nameView = findViewById(R.id.name);
        descriptionView = findViewById(R.id.description);
        // LinkMovementMethod makes links in the HTML description respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setLinksClickable(true);
    }

    @Override
    public void showBanner(String baseUrl, final Banner mediaItem) {
        nameView.setText(mediaItem.name);
        // A description that is null, empty or only whitespace hides the whole description block.
        if (mediaItem.description != null && !mediaItem.description.trim().isEmpty()) {
            descriptionView.setText(DateRangeFormatter.fromHtml(mediaItem.description));
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (mediaItem.image != null && !mediaItem.image.isEmpty()) {
            // A null baseUrl means the image value is used as the full address. Otherwise the two
            // are joined, so "B" and "/p.jpg" give "B/p.jpg".
            String imageUri = baseUrl != null ? baseUrl + mediaItem.image : mediaItem.image;
            // The same placeholder serves while loading and on failure. DiskCacheStrategy.DATA
            // keeps the downloaded source data in the disk cache.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.sim_broken_placeholder).error(R.drawable.sim_broken_placeholder).diskCacheStrategy(DiskCacheStrategy.DATA);
            // Example: a width of 600 loads the full image with "@600" and the thumbnail with
            // "@20" (600 / 30L, an integer division).
            int width = ImageWidth.of(getResources().getDimensionPixelSize(R.dimen.sim_screen_default_width)).value();
            // Much smaller copy of the same image, shown until the full-size one has loaded
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(BannerCardActivity.this)
                    .load(imageUri + "@" + (width / 30L));

            Glide
                    .with(BannerCardActivity.this)
                    .load(imageUri + "@" + width)
                    .thumbnail(thumbnailRequest)
                    .apply(requestOptions)
                    .into(backImage);
        } else {
            // With no image address, the placeholder is shown and no request is made.
            backImage.setImageResource(R.drawable.sim_broken_placeholder);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset i is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. Example: the name at y = 400 with height 50 gives a threshold of -350, so i =
        // -360 counts as collapsed and i = -340 as expanded.
        if (i < -nameView.getY() + nameView.getHeight()) {
            if (collapsed == null || !collapsed) {
                collapsed = true;
                final boolean change = true;
                animateToolbar(change);
                setToolbarTitle(nameView.getText().toString());
            }
        } else {
            if (collapsed == null || collapsed) {
                collapsed = false;
                final boolean change = false;
                animateToolbar(change);
                setToolbarTitle("");
            }
        }
    }

    @Override
    protected int getNavigationItemId() {
        // Marks the catalog item as this screen's navigation item.
        return R.id.catalog;
    }

    private void animateToolbar(final boolean dark) {
        // The toolbar background must be a ColorDrawable, or this cast throws. The target for the
        // expanded state is 0, which is fully transparent.
        int backGround = ((ColorDrawable) getToolbar().getBackground()).getColor();
        int color = dark ? ContextCompat.getColor(this, R.color.colorToolbar) : 0;

        // ArgbEvaluator blends each colour channel from the current colour to the target over 300
        // ms. Each frame is applied by updateToolbarColor.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), backGround, color);
        colorAnim.addUpdateListener(animation -> BannerCardActivity.this.updateToolbarColor(animation));
        colorAnim.setDuration(300);
        colorAnim.start();
    }

    private void updateToolbarColor(final ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        getToolbar().setBackgroundColor(animatedValue);
    }
}
