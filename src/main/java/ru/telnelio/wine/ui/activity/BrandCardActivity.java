/*
 * Shows one brand: its name, an expandable description, a header image that opens a video, and a
 * CatalogFragment listing the brand's items. onCreate reads the int "itemId" extra, gives it to
 * the presenter with setBrandId, then calls loadBrand. The presenter answers with showBrand, which
 * fills the views, adds the catalog fragment once, and tells the presenter through onBrandShown. A
 * tap on the video area goes to the presenter's onVideoClick, and the presenter calls openVideo.
 * As in the banner screen, the toolbar title is set or cleared when the app bar crosses the name
 * view, but without a colour animation.
 */
package ru.telnelio.wine.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.appbar.AppBarLayout;

import app.catalog.CatalogArguments;
import app.catalog.CatalogFragment;
import base.BaseMvpToolbarActivity;
import brand.BrandCardPresenter;
import brand.BrandCardView;
import brandmodel.Brand;
import di.ActivityComponent;
import java.util.HashMap;
import javax.inject.Inject;
import javax.inject.Provider;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView2;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;
import util.ImageWidth;

public class BrandCardActivity extends BaseMvpToolbarActivity<BrandCardView, BrandCardPresenter> implements BrandCardView, AppBarLayout.OnOffsetChangedListener {

    @Inject
    BrandCardPresenter presenter;
    @Inject
    Provider<BrandCardPresenter> presenterProvider;

    private AppBarLayout appBar;
    private CoordinatorLayout coordinator;
    private ExpandableTextView2 descriptionView;
    private TextView nameView;
    private ImageView backImage;
    private View playbackButton;
    /**
     * Kept across showBrand calls, so the catalog fragment is created and added at most once per
     * activity instance.
     */
    private CatalogFragment itemsFragment = null;
    /**
     * Null until the first offset callback. showBrand treats null the same as expanded.
     */
    private Boolean collapsed = null;
    private View videoLayout;


    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    @Override
    protected void injectComponent(final ActivityComponent coreApp) {
        coreApp.inject(this);
    }

    @Override
    protected BrandCardPresenter getPresenter() {
        return presenter;
    }

    BrandCardPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_card);

        coordinator = findViewById(R.id.coordinator);
        appBar = findViewById(R.id.action_card_main_appbar);
        appBar.addOnOffsetChangedListener(this);

        int value = -1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // -1 marks a missing id, whether the extras or the key are absent.
            value = extras.getInt("itemId", -1);
        }

        if (value == -1) {
            // finish() only schedules closing. The rest of onCreate still runs, and setBrandId
            // receives -1.
            finish();
        }

        getPresenter().setBrandId(value);

        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment tagged
            // "FragmentItems". Taking it back here stops showItemsFragment from adding a second
            // copy.
            itemsFragment = (CatalogFragment) getSupportFragmentManager().findFragmentByTag("FragmentItems");
        }

        nameView = findViewById(R.id.name);
        backImage = findViewById(R.id.back_image);
        descriptionView = findViewById(R.id.description);
        playbackButton = findViewById(R.id.playback_button);

        videoLayout = findViewById(R.id.video_layout);
        // The tap is passed straight to the presenter. Opening the video happens only when the
        // presenter calls openVideo.
        videoLayout.setOnClickListener((v) -> BrandCardActivity.this.onVideoClick(v));

        getPresenter().loadBrand();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onVideoClick(final View v) {
        getPresenter().onVideoClick();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The threshold here subtracts the name's height, unlike the banner screen. Example: the
        // name at y = 400 with height 50 counts as collapsed once i < -450.
        if (i < -nameView.getY() - nameView.getHeight()) {
            if (collapsed == null || !collapsed) {
                collapsed = true;
                showCollapsedTitle();
            }
        } else {
            if (collapsed == null || collapsed) {
                collapsed = false;
                showExpandedTitle();
            }
        }
    }

    protected void showCollapsedTitle() {
        setToolbarTitle(nameView.getText().toString());
    }

    protected void showExpandedTitle() {
        setToolbarTitle("");
    }

    @Override
    public void showBrand(String baseUrl, final Brand category) {
        // apiPath must be non-null and at least one character long, because showItemsFragment
        // drops its first character with substring(1).
        showItemsFragment(category.id, category.apiPath);
        nameView.setText(category.name);
        FirebaseAnalyticsPluginKt.eventBrandScreenAppear(category.name);
        // Re-applies the title after the name text changes, so a bar that is already collapsed
        // shows the new name right away.
        if (collapsed != null && collapsed) {
            showCollapsedTitle();
        } else {
            showExpandedTitle();
        }
        // The description is limited to 3 lines with a no-op callback. Visibility is then set
        // separately, hiding the view when the description is null or empty.
        descriptionView.setExpandableText(category.description, 3, true, BrandCardActivity::doNothing);
        descriptionView.setVisibility(category.description != null && !category.description.isEmpty() ? View.VISIBLE : View.GONE);

        // The play button depends on the video field, but the tappable video area depends on the
        // image field.
        playbackButton.setVisibility(
                category.video != null && !category.video.isEmpty() ? View.VISIBLE : View.GONE);

        videoLayout.setVisibility(
                category.image != null && !category.image.isEmpty() ? View.VISIBLE : View.GONE);

        // imageUri stays null when there is no image. baseUrl is added only when both values are
        // present.
        String imageUri = null;
        if (category.image != null && !category.image.isEmpty()) {
            imageUri = category.image;
        }

        if (imageUri != null && baseUrl != null) {
            imageUri = baseUrl + imageUri;
        }

        // Reload only when the image address changed or nothing is shown yet
        if (backImage.getTag(R.id.sim_recycler_thumbnail_uri) == null
                || !backImage.getTag(R.id.sim_recycler_thumbnail_uri).equals(imageUri)
                || backImage.getDrawable() == null) {
            // When the address is null or empty, the placeholder is shown instead of a request.
            // The tag is still set below, so the address is recorded either way.
            if (imageUri != null && !imageUri.isEmpty()) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.sim_broken_placeholder)
                        .error(R.drawable.sim_broken_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                // The width comes from the promo_horizontal_width dimension and is appended to the
                // address after "@".
                int width = ImageWidth.of(getResources().getDimensionPixelSize(R.dimen.promo_horizontal_width)).value();
                // Cross-fade is turned on so the loaded image fades in over the placeholder
                // instead of replacing it at once.
                DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

                Glide
                        .with(BrandCardActivity.this)
                        .load(imageUri + "@" + width)
                        .apply(requestOptions)
                        .transition(
                                DrawableTransitionOptions.withCrossFade(crossFade)
                        )
                        .into(backImage);
            } else {
                backImage.setImageResource(R.drawable.sim_broken_placeholder);
            }
            // Records the address now shown. A later showBrand with the same address and a
            // drawable already set skips the reload.
            backImage.setTag(R.id.sim_recycler_thumbnail_uri, imageUri);
        }

        // The content container is shown only once brand data has arrived. The presenter is told
        // afterwards.
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        getPresenter().onBrandShown();
    }

    @Override
    public void openVideo(String name, String link) {
        // Only the link is passed to the player. The name is not used.
        VideoPlayerWebActivity.start(BrandCardActivity.this, link);
    }

    /**
     * A no-op callback for the expandable description.
     */
    private static void doNothing() {

    }

    @Override
    protected Drawable getNavigationIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px);
    }

    @Override
    protected int getNavigationItemId() {
        return R.id.catalog;
    }

    /**
     * Adds the fragment only once. For example, apiPath "/x" gives the path "api/x" (the catalog
     * puts "api/" before the path).
     */
    public void showItemsFragment(int brandId, String querySuffix) {
        // Later calls keep the first fragment even if querySuffix differs.
        if (itemsFragment == null) {
            itemsFragment = CatalogFragment.Companion.newInstance(new CatalogArguments(new HashMap<>(), null, null,
                    new CatalogArguments.CatalogRequestType.Brand(querySuffix.substring(1))));
            // Uses the tag "FragmentItems", the same tag onCreate searches for after recreation.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, itemsFragment, "FragmentItems")
                    .commit();
        }
    }
}
