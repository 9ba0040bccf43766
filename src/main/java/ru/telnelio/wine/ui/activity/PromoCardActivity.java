/*
 * Shows one promo. onCreate reads the promo id and any filter extras, hands the id to the
 * presenter and asks it to load, and the presenter answers through showPromo and showItems.
 * showPromo fills the header texts and two images. It then either runs a countdown that hides the
 * content area until the promo's end time, or shows the content at once; every path that reveals
 * the content calls onContentShown on the presenter. App bar scrolling drives the expanded flag,
 * which animates the toolbar between a titled, colored state and a transparent, untitled one. The
 * share menu uses the shareUrl saved by the last showPromo call, and onDestroy cancels any running
 * countdown.
 */
package ru.telnelio.wine.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import bh.PromoCardPresenter;
import bh.PromoCardView;
import bl.BaseMvpToolbarActivity;
import cn.DateFormatter;
import cn.ImageSize;
import fk.Promo;
import ka.ActivityComponent;
import nm.ItemsFragment;
import p7.PresenterProvider;
import ru.telnelio.wine.R;
import ru.telnelio.wine.features.info.InfoActivity;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView2;

public class PromoCardActivity extends BaseMvpToolbarActivity<PromoCardView, PromoCardPresenter> implements PromoCardView, AppBarLayout.OnOffsetChangedListener {

    @Inject
    PresenterProvider<PromoCardPresenter> presenterProvider;
    @Inject
    PromoCardPresenter presenter;
    private CoordinatorLayout coordinatorLayout;
    private String shareUrl;

    /**
     * Created at most once per activity instance; on recreation onCreate looks it up again by the
     * "FragmentItems" tag, so showItems does not add a second copy.
     */
    private ItemsFragment itemsFragment = null;

    private TextView nameView;
    private TextView percentView;
    private ExpandableTextView2 descriptionView;
    private TextView rulesButton;
    private TextView dateView;

    /**
     * Three states: null until the first app bar offset callback, so that first callback always
     * applies one of the two toolbar states; showPromo treats null as collapsed.
     */
    private Boolean expanded = null;
    private AppBarLayout appBar;

    private ImageView backImage;
    private ImageView image;
    /**
     * Intent extras whose keys match the filter pattern in onCreate, passed on to the items
     * fragment; stays null when the intent has no extras.
     */
    private HashMap<String, String> filters;
    private View timerLayout;
    /**
     * Set only when showPromo starts a countdown; onDestroy cancels it so its callbacks stop
     * touching views.
     */
    private CountDownTimer countDownTimer;
    private View cardHour0;
    private TextView hour0View;
    private TextView hour1View;
    private TextView hour2View;
    private TextView minute1View;
    private TextView minute2View;
    private View dotsView;


    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    public void showItems(int promoId) {
        // The guard stops repeated presenter calls from replacing the fragment; the list key is
        // built from the id, so id 42 gives "promoItems42".
        if (itemsFragment == null) {
            itemsFragment = ItemsFragment.newInstance("promoItems" + promoId, promoId, filters);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, itemsFragment, "FragmentItems")
                    .commit();
        }
    }

    @Override
    protected Drawable getHomeIcon() {
        return ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px);
    }

    @Override
    protected void injectDependencies(@NonNull ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showPromo(String baseUrl, Promo promo) {
        // Stored for the share menu; until this runs the share item does nothing, because
        // sharePromo ignores null.
        shareUrl = promo.shareUrl;
        nameView.setText(promo.name);
        // Re-applies the current toolbar state so the title picks up the new name when the bar is
        // already expanded.
        if (expanded != null && expanded) {
            showExpandedState();
        } else {
            showCollapsedState();
        }

        if (promo.percent != null && !promo.percent.isEmpty()) {
            percentView.setText(promo.percent);
            percentView.setVisibility(View.VISIBLE);
        } else {
            percentView.setVisibility(View.GONE);
        }

        if (promo.description != null && promo.description.length() > 0) {
            // The rules button is only revealed through this callback, so with no description it
            // keeps whatever visibility the layout gave it.
            descriptionView.setText(promo.description, 3, false, () -> showRulesButton(promo));

            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        rulesButton.setOnClickListener(view -> openRules(promo, view));

        String date = DateFormatter.format(this, promo.date);
        if (date != null && !date.isEmpty()) {
            dateView.setText(date);
            dateView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the date's space in the layout.
            dateView.setVisibility(View.INVISIBLE);
        }

        // The promo's imageUrl goes into backImage and backImageUrl goes into image; a path gets
        // baseUrl prefixed only when the path is non-empty and baseUrl is not null.
        String url = promo.imageUrl;
        if (url != null && !url.isEmpty()) {
            if (baseUrl != null) url = baseUrl + url;
        }
        // The tag holds the URL last loaded into the view, so a repeat call with the same URL
        // skips reloading unless the view has lost its drawable; the tag is updated even when the
        // URL is empty or null.
        if (backImage.getTag(R.id.sim_recycler_thumbnail_uri) == null
                || !backImage.getTag(R.id.sim_recycler_thumbnail_uri).equals(url)
                || backImage.getDrawable() == null) {
            if (url != null && !url.isEmpty()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.sim_broken_placeholder)
                        .error(R.drawable.sim_broken_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(url).apply(options).into(backImage);
            } else {
                // With no URL, the view shows the broken placeholder, the same as after a failed
                // load.
                backImage.setImageResource(R.drawable.sim_broken_placeholder);
            }
            backImage.setTag(R.id.sim_recycler_thumbnail_uri, url);
        }

        String url2 = promo.backImageUrl;
        if (url2 != null && !url2.isEmpty()) {
            if (baseUrl != null) url2 = baseUrl + url2;
        }
        if (image.getTag(R.id.sim_recycler_thumbnail_uri) == null
                || !image.getTag(R.id.sim_recycler_thumbnail_uri).equals(url2)
                || image.getDrawable() == null) {
            if (url2 != null && !url2.isEmpty()) {
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Integer dpSize = ImageSize.of(getResources().getDimensionPixelSize(R.dimen.promo_image_horizontal_width)).getValue();
                // the thumbnail request is built but never started
                Glide.with(this).load(url2 + "@" + dpSize / 10L);
                Glide.with(this).load(url2).apply(options).into(image);
            } else {
                // Unlike backImage, this view is simply cleared when there is no URL.
                image.setImageDrawable(null);
            }
            image.setTag(R.id.sim_recycler_thumbnail_uri, url2);
        }

        View content = findViewById(R.id.content);
        // There are three paths: a future end time runs the countdown, while a past end time or no
        // timer shows the content at once; each path ends with the content visible and
        // onContentShown called.
        if (promo.hasTimer) {
            timerLayout.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);

            // Ticks every half second, which is also the rate at which the separator dots flip.
            long countDownInterval = 500L;

            // endTimeSeconds is in seconds, so it is scaled to milliseconds before the current
            // time is subtracted.
            long diff = promo.endTimeSeconds * 1000L - System.currentTimeMillis();
            if (diff > 0) {

                countDownTimer = new CountDownTimer(diff, countDownInterval) {
                    @Override
                    public void onFinish() {
                        timerLayout.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);

                        getPresenter().onContentShown();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Flips the dots on every tick so they blink.
                        dotsView.setVisibility(dotsView.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);

                        // Example: 90,061,000 ms left (1 day, 1 h, 1 min, 1 s) gives day 1, hour
                        // 25 - 24 = 1 and minute 1501 - 1500 = 1; seconds are not shown.
                        long day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                        long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                        long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));

                        // Adds the days back so hours are a running total; the example above
                        // becomes hour 25, shown as "2" and "5".
                        if (day > 0) {
                            hour += day * 24;
                        }

                        // Three digits show the extra hour card; 120 hours fills the three views
                        // with "1", "2" and "0".
                        if (hour > 99) {
                            cardHour0.setVisibility(View.VISIBLE);

                            String h0 = (hour + "").substring(0, 1);
                            String h1 = (hour + "").substring(1, 2);
                            String h2 = (hour + "").substring(2, 3);

                            hour0View.setText(h0);
                            hour1View.setText(h1);
                            hour2View.setText(h2);

                        } else if (hour > 9) {
                            cardHour0.setVisibility(View.GONE);

                            String h1 = (hour + "").substring(0, 1);
                            String h2 = (hour + "").substring(1, 2);

                            hour1View.setText(h1);
                            hour2View.setText(h2);
                        } else {
                            // Single-digit hours get a leading zero, so 7 shows "0" and "7"; the
                            // extra hour card is hidden for both shorter cases.
                            cardHour0.setVisibility(View.GONE);

                            String h2 = hour + "";
                            hour1View.setText("0");
                            hour2View.setText(h2);
                        }

                        // Minutes always fill two views and are zero-padded under 10, so 5 shows
                        // "0" and "5".
                        if (minute > 9) {
                            String m1 = (minute + "").substring(0, 1);
                            String m2 = (minute + "").substring(1, 2);

                            minute1View.setText(m1);
                            minute2View.setText(m2);
                        } else {
                            String m2 = minute + "";
                            minute1View.setText("0");
                            minute2View.setText(m2);
                        }

                        // Set again on each tick so the timer stays the visible part while
                        // counting.
                        timerLayout.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                    }
                }.start();
            } else { // timeinterval is over
                timerLayout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                getPresenter().onContentShown();
            }

        } else {
            timerLayout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            getPresenter().onContentShown();
        }
    }

    /**
     * Reveals the button only when the promo has rules; otherwise it is left as it was.
     */
    private void showRulesButton(Promo promo) {
        if (promo.rules != null) {
            rulesButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the rules text in InfoActivity under the promo_rules_all title; a null rules value
     * makes the click do nothing.
     */
    private void openRules(Promo promo, View view) {
        if (promo.rules != null) {
            InfoActivity.start(this, getString(R.string.promo_rules_all), promo.rules);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_card);
        coordinatorLayout = findViewById(R.id.coordinator);
        appBar = findViewById(R.id.action_card_main_appbar);
        appBar.addOnOffsetChangedListener(this);
        // -1 means no id; it remains when there are no extras or no "itemId" int.
        int promoId = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            promoId = bundle.getInt("itemId", -1);
            filters = new HashMap<>();
            // find() accepts any key containing "filter[", word characters and "]", such as
            // "filter[country]"; each match is stored under its full key with its string value.
            Pattern pattern = Pattern.compile("filter\\[(\\w+)].*");
            for (String key : bundle.keySet()) {
                if (pattern.matcher(key).find()) {
                    String value = bundle.getString(key);
                    filters.put(key, value);
                }
            }
        }
        if (promoId == -1) {
            finish();
        }
        // The id reaches the presenter before loadData, which runs last, after every view that
        // showPromo writes to has been bound.
        getPresenter().setItemId(promoId);

        // On recreation the fragment manager has already restored the fragment; picking it up here
        // makes showItems skip adding it again.
        if (savedInstanceState != null) {
            itemsFragment = (ItemsFragment) getSupportFragmentManager().findFragmentByTag("FragmentItems");
        }
        nameView = findViewById(R.id.name);

        image = findViewById(R.id.image);
        backImage = findViewById(R.id.back_image);
        percentView = findViewById(R.id.percent);
        dateView = findViewById(R.id.date);

        descriptionView = findViewById(R.id.description);
        rulesButton = findViewById(R.id.tvPromoRulesAll);

        timerLayout = findViewById(R.id.layoutTimer);
        cardHour0 = findViewById(R.id.cardHour0);
        hour0View = findViewById(R.id.tvHour0);
        hour1View = findViewById(R.id.tvHour1);
        hour2View = findViewById(R.id.tvHour2);
        minute1View = findViewById(R.id.tvMinute1);
        minute2View = findViewById(R.id.tvMinute2);
        dotsView = findViewById(R.id.layoutDots);

        getPresenter().loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_promo_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so no later tick or finish callback runs against the
        // views of a destroyed activity.
        cancelTimer();

        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset goes negative as the app bar scrolls up, and the state flips once it
        // passes the negated image top plus the action bar height. Example: an image at y 600 and
        // a bar height of 150 give a threshold of -450, so an offset of -500 expands and -400
        // collapses.
        if (verticalOffset < -image.getY() + getSupportActionBar().getHeight()) {
            // Only a change of state triggers the animation, so repeated callbacks on the same
            // side do nothing.
            if (expanded == null || !expanded) {
                expanded = true;
                showExpandedState();
            }
        } else {
            if (expanded == null || expanded) {
                expanded = false;
                showCollapsedState();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            sharePromo(shareUrl);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is tinted black in both states.
        if (menu != null) {
            MenuItem shareMenuItem = menu.findItem(R.id.menu_share);
            if (shareMenuItem != null) {
                if (expanded != null && expanded) {
                    getToolbar().setMenuItemColor(shareMenuItem, Color.BLACK);
                } else {
                    getToolbar().setMenuItemColor(shareMenuItem, Color.BLACK);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @NonNull
    @Override
    protected PromoCardPresenter getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unused")
    PromoCardPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected int getNavigationId() {
        return R.id.overview;
    }


    /**
     * Animate toolbar background color and text color
     *
     * @param show - show or hide view
     */
    private void animateToolbar(boolean show) {
        // The background fades from the toolbar's current color when that is a plain
        // ColorDrawable, otherwise from white; showing fades to colorToolbar, and hiding fades to
        // 0, which is fully transparent.
        int bkColorFrom = (getToolbar().getBackground() instanceof ColorDrawable) ? ((ColorDrawable) getToolbar().getBackground()).getColor() : Color.WHITE;
        int bkColorTo = show ? ContextCompat.getColor(this, R.color.colorToolbar) : 0;

        // The title text fades from transparent to sim_toolbarText when showing and back to
        // transparent when hiding; both animators run together for 300 ms.
        int textColorFrom = show ? 0 : ContextCompat.getColor(this, R.color.sim_toolbarText);
        int textColorTo = show ? ContextCompat.getColor(this, R.color.sim_toolbarText) : 0;

        ValueAnimator bkAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), bkColorFrom, bkColorTo);
        bkAnimator.addUpdateListener(this::setToolbarBackground);
        ValueAnimator textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), textColorFrom, textColorTo);
        textAnimator.addUpdateListener(this::setToolbarTextColor);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bkAnimator, textAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void setToolbarBackground(@NonNull ValueAnimator valueAnimator) {
        // ArgbEvaluator yields Integer colors, so the cast unboxes the packed ARGB int.
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        getToolbar().setBackgroundColor(animatedValue);
    }

    private void setToolbarTextColor(@NonNull ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        getToolbar().setTitleTextColor(animatedValue);
    }

    protected void showExpandedState() {
        // The title is copied from nameView, so it is only correct once showPromo has set the
        // name.
        setToolbarTitle(nameView.getText().toString());

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px));
        }
        invalidateOptionsMenu();
        animateToolbar(true);
    }

    protected void showCollapsedState() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24px));
        }
        invalidateOptionsMenu();
        animateToolbar(false);
        // The title is cleared after the fade-out starts; the home icon is the same in both
        // states.
        setToolbarTitle("");
    }

    private void sharePromo(String shareUrl) {
        // Nothing is sent until showPromo has stored a share URL.
        if (shareUrl != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Look what I found");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            // Sends a plain-text share with the URL as the body through the system chooser.
            startActivity(Intent.createChooser(sendIntent, "You can share your link with friends"));
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
