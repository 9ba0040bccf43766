/*
 * Shows the detail card of one event. initViews binds every view, seeds the presenter with the
 * image path from the intent and asks it to load the event by the id extra. The presenter then
 * calls back showEvent, showImage, onContentLoaded, showProductSheet and the cart callbacks.
 * showEvent fills each section, hides those without data, builds a paged horizontal list of wines
 * and wires the action button, which leads to an external page, a booking page or a sign-up bottom
 * sheet. An app bar offset listener fades and slides the large title into the toolbar as the
 * header collapses.
 */
package ru.telnelio.wine.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EventAddressAdapter;
import adapters.EventWinesAdapter;
import base.BaseMvpActivity;
import catalogitem.CatalogItem;
import data.EventDataSource;
import di.ActivityComponent;
import event.EventCardPresenter;
import event.EventCardView;
import events.EventDetailedEntity;
import events.EventEntity;
import eventsignup.EventSignUpBottomSheet;
import helpers.DeepLinkNavigator;
import messages.SnackbarActionListener;
import messages.SnackbarType;
import navigation.IntentNavigator;
import p7.a_2;
import productcard.ProductCardArgs;
import products.ProductEntity;
import productsheet.ProductBottomSheet;
import recycler.RecyclerViewHelper;
import recycler.TabDividerDecoration;
import sheet.ProductSheetArgs;
import sheet.ProductSheetMode;
import sheetmapper.ProductSheetStateMapper;
import sheetstate.ProductSheetState;
import snackbar.SnackbarMessage;
import viewutils.ViewUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.kingfisher.easyviewindicator.AnyViewIndicator;

import java.util.HashMap;

import javax.inject.Inject;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.product_card.ProductCardActivity;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.SimpleLinearLayoutManager;
import ru.telnelio.wine.ui.widget.expandable_text.ExpandableTextView2;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

public class EventCardActivity extends BaseMvpActivity<EventCardView, EventCardPresenter> implements EventCardView, EventAddressAdapter.Listener {

	//<editor-fold desc="Fields" defaultstate="collapsed">
	private ProductBottomSheet productSheet = null;
	@Inject
	EventDataSource eventDataSource;

	private CoordinatorLayout coordinatorLayout;
	private StateViewFlipper stateViewFlipper = null;
	private AppCompatImageView image = null;
	private SimpleTextView titleText = null;
	private Toolbar toolbar = null;
	private ExpandableTextView2 descriptionText = null;
	private View dividerFirst = null;
	private SimpleTextView priceTitle = null;
	private SimpleTextView price = null;
	private SimpleTextView dateTitle = null;
	private SimpleTextView dateAndTime = null;
	private SimpleTextView placeTitle = null;
	private SimpleTextView place = null;
	private View dividerSecond = null;
	private SimpleTextView addressTitle = null;
	@Inject
	EventAddressAdapter addressAdapter;
	private RecyclerView addressList = null;
	private Button subscribeButton = null;
	private View statusLayout = null;
	private SimpleTextView statusText = null;

	/**
	 * Built in setupItemDecoration and added to the wines list once, from initViews.
	 */
	protected RecyclerView.ItemDecoration itemDecoration;
	/**
	 * Attached to the wines list in initViews.
	 */
	private RecyclerViewHelper snapHelper = new RecyclerViewHelper();

	/**
	 * Rebuilt by each showEvent call that has wines. The click listeners return early while it is
	 * still null.
	 */
	private EventWinesAdapter winesAdapter;
	private View layoutCalendar;
	private View layoutWines;
	private RecyclerView listWines;
	private AnyViewIndicator winesIndicator;

	@Inject
	EventCardPresenter presenter;
	@Inject
	a_2<EventCardPresenter> presenterProvider;


	/**
	 * The sign-up sheet currently shown, kept so onActionClicked can dismiss it before opening a
	 * new one.
	 */
	private EventSignUpBottomSheet eventSheet = null;
	//</editor-fold>

	//<editor-fold desc="OnLifeCycle" defaultstate="collapsed">
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_card);
		coordinatorLayout = findViewById(R.id.coordinator);
		initViews();
	}

	private void initViews() {
		image = findViewById(R.id.imageTastingDetail);
		// The image path from the intent reaches the presenter before the event is loaded.
		// showEvent later replaces it with the loaded event's imageUrl.
		getPresenter().setImagePath(getIntent().getStringExtra("ru.telnelio.wine.event.image"));
		// The name extra fills both the large title and the toolbar until showEvent overwrites
		// them with the loaded name.
		String eventName = getIntent().getStringExtra("ru.telnelio.wine.event.name");
		titleText = findViewById(R.id.textTastingDetailName);
		titleText.setText(eventName);
		toolbar = findViewById(R.id.toolbarTastingDetail);
		toolbar.setTitle(eventName);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24px);
		toolbar.setNavigationOnClickListener(this::onBackClicked);

		// This can be null when no toolbar title view is found; the font change here and the
		// fading in onOffsetChanged are then skipped.
		final TextView title = ViewUtils.findToolbarTitle(toolbar);
		if (title != null) {
			title.setTypeface(ResourcesCompat.h(this, R.font.futura_pt_demi));
		}

		final AppBarLayout appBarLayout = findViewById(R.id.appBarTastingDetail);
		// The cast picks the OnOffsetChangedListener overload for the lambda. Each offset change
		// is forwarded together with the toolbar title view.
		appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onOffsetChanged(title, layout, verticalOffset));

		stateViewFlipper = findViewById(R.id.stateViewFlipperTastingDetail);
		descriptionText = findViewById(R.id.textTastingDetailDescription);
		dividerFirst = findViewById(R.id.dividerTastingDetailFirst);
		priceTitle = findViewById(R.id.textTastingDetailPriceTitle);
		price = findViewById(R.id.textTastingDetailPrice);
		dateTitle = findViewById(R.id.textTastingDetailDateAndTimeTitle);
		dateAndTime = findViewById(R.id.textTastingDetailDateAndTime);
		placeTitle = findViewById(R.id.textTastingDetailPlaceTitle);
		place = findViewById(R.id.textTastingDetailPlace);
		dividerSecond = findViewById(R.id.dividerTastingDetailSecond);
		addressTitle = findViewById(R.id.textTastingDetailAddressTitle);
		addressList = findViewById(R.id.recyclerViewTastingDetailAddress);
		subscribeButton = findViewById(R.id.textAsButtonTastingDetail);
		statusLayout = findViewById(R.id.layoutStatus);
		statusText = findViewById(R.id.tvStatus);
		layoutCalendar = findViewById(R.id.layoutCalendar);

		layoutWines = findViewById(R.id.layout_wines);

		listWines = findViewById(R.id.list_wines);
		winesIndicator = findViewById(R.id.indicator_wines);
		listWines.setSaveEnabled(true);
		listWines.setLayoutManager(new SimpleLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		setupItemDecoration();
		snapHelper.attach(listWines);
		listWines.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// The indicator is updated only when scrolling settles, not on every scrolled
				// frame.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
					if (lm != null) {
						// The indicator shows one dot per pair of wines
						int current = lm.findFirstCompletelyVisibleItemPosition() / 2;
						// Odd positions round up to the next dot. For example, first fully visible
						// item 3 gives 3 / 2 = 1, plus 1 = dot 2, and item 4 also gives dot 2.
						if ((lm.findFirstCompletelyVisibleItemPosition() % 2) != 0)
							current = current + 1;
						winesIndicator.setCurrentPosition(current);
					}
				}
			}
		});

		// A missing id extra yields -1, which is still passed to loadEvent.
		long eventId = getIntent().getLongExtra("ru.telnelio.wine.event.id", -1);
		getPresenter().loadEvent(eventId);
	}

	private void onBackClicked(View view) {
		finish();
	}

	private void onOffsetChanged(TextView title, AppBarLayout appBarLayout, int verticalOffset) {
		// verticalOffset runs from 0 when expanded down to minus the total scroll range when
		// collapsed, so offsetAlpha goes from 1 down to -0.5. Halfway (-range / 2) gives -0.75 + 1
		// = 0.25, and it reaches 0 at two thirds of the range.
		float offsetAlpha = verticalOffset * 1.5f / appBarLayout.getTotalScrollRange() + 1f;
		// The blend ratio stays 1 while offsetAlpha is zero or above, then becomes offsetAlpha *
		// 2, reaching -1 when fully collapsed.
		toolbar.setBackgroundColor(ViewUtils.blendColors(
				ContextCompat.c(this, R.color.white),
				ContextCompat.c(this, R.color.white), offsetAlpha < 0 ? offsetAlpha * 2f : 1));
		titleText.setAlpha(offsetAlpha);
		// Both shifts scale with 1 - offsetAlpha. At offsetAlpha 0 the large title sits 46dp to
		// the right and is raised by (image height + title height) / 2.75.
		titleText.setTranslationY(-((image.getMeasuredHeight() + titleText.getMeasuredHeight()) / 2.75f) * (1 - offsetAlpha));
		titleText.setTranslationX(ViewUtils.dpToPx(46) * (1 - offsetAlpha));
		if (title != null) {
			// The toolbar title uses the negated value. At full collapse it is -(-0.5 * 2) = 1,
			// and while offsetAlpha is still positive it is -offsetAlpha, zero or below.
			title.setAlpha(-(offsetAlpha < 0 ? offsetAlpha * 2f : offsetAlpha));
		}
	}
	//</editor-fold>

	private void onActionClicked(EventDetailedEntity event, View view) {
		// An external URL takes priority. Failing that, an enabled, non-empty YClients URL is
		// opened after an analytics event is logged. Only when neither applies does the sign-up
		// sheet open.
		if (event.externalUrl != null && !event.externalUrl.isEmpty()) {
			WebActivity.start(this, event.externalUrl);
			return;
		} else {
			if (event.yClientsEnabled != null && event.yClientsEnabled && event.yClientsUrl != null && !event.yClientsUrl.isEmpty()) {
				FirebaseAnalyticsPluginKt.eventYClientsScreenAppear(event.category, event.name, event.id.toString(), event.price);
				WebActivity.start(this, event.yClientsUrl);
				return;
			}
		}
		// Any earlier sign-up sheet is dismissed so that only one is on screen.
		if (eventSheet != null) {
			eventSheet.dismiss();
		}
		eventSheet = null;
		// The place's externalId is passed only when the event has a place. showSignedUpState is
		// given as the callback, so a completed sign-up disables the button.
		eventSheet = EventSignUpBottomSheet.newInstance(event.id, event.place != null ? event.place.externalId : null, event.category, event.name, event.price, this::showSignedUpState);
		eventSheet.show(getSupportFragmentManager(), EventSignUpBottomSheet.class.getSimpleName());
	}

	/**
	 * Opens the calendar insert screen through CalendarContract, prefilled with the event's start
	 * time, end time and name.
	 */
	private void onAddToCalendarClicked(EventDetailedEntity event, View view) {
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartTime())
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndTime())
				.putExtra(CalendarContract.Events.TITLE, event.name);
		startActivity(intent);
	}

	//<editor-fold desc="View" defaultstate="collapsed">
	@SuppressLint("DefaultLocale")
	@Override
	public void showImage(String baseUrl, String imageUrl) {
		// A null or empty imageUrl shows the broken placeholder. Otherwise a non-null baseUrl is
		// put in front of the path before Glide loads it.
		if (TextUtils.isEmpty(imageUrl)) {
			image.setImageResource(R.drawable.sim_broken_placeholder);
		} else {
			if (baseUrl != null) imageUrl = baseUrl + imageUrl;
			w3.g_2 options = new w3.g_2().e()
					.a0(R.drawable.sim_broken_placeholder)
					.m(R.drawable.sim_broken_placeholder)
					.i(g3.j_2.d);
			Glide.with(this).load(imageUrl).apply(options).into(image);
		}
	}

	/**
	 * Called for each loaded event. Every section sets its visibility both ways, so data from a
	 * previous call never stays on screen.
	 */
	@Override
	public void showEvent(EventDetailedEntity event) {
		// Replaces the intent's image path with the loaded event's imageUrl.
		getPresenter().setImagePath(event.imageUrl);
		titleText.setText(event.name);
		toolbar.setTitle(event.name);
		if (TextUtils.isEmpty(event.description)) {
			descriptionText.setVisibility(View.GONE);
			dividerFirst.setVisibility(View.GONE);
		} else {
			descriptionText.setExpandableText(event.description, 3, true, () -> {
			});
			descriptionText.setVisibility(View.VISIBLE);
			dividerFirst.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(event.price)) {
			priceTitle.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
		} else {
			price.setText(event.price);
			priceTitle.setVisibility(View.VISIBLE);
			price.setVisibility(View.VISIBLE);
		}
		// The date row hides only when both date and time are empty. The time is appended only
		// after a non-empty date, so date "D" and time "T" give "D, T", while a time with no date
		// shows an empty row.
		if (TextUtils.isEmpty(event.date) && TextUtils.isEmpty(event.time)) {
			dateTitle.setVisibility(View.GONE);
			dateAndTime.setVisibility(View.GONE);
		} else {
			String date = event.date != null ? event.date : "";
			String time = (event.time != null && !date.isEmpty() ? ", " + event.time : "");
			dateAndTime.setText(date + time);
			dateTitle.setVisibility(View.VISIBLE);
			dateAndTime.setVisibility(View.VISIBLE);
		}
		// Place views are hidden first and shown again below only when the event has a place.
		placeTitle.setVisibility(View.GONE);
		place.setVisibility(View.GONE);

		if (event.wines != null && !event.wines.isEmpty()) {
			layoutWines.setVisibility(View.VISIBLE);
			// A fresh adapter is built for each event. Its listeners ignore clicks while the list
			// is animating and ignore product ids of zero or below.
			winesAdapter = new EventWinesAdapter(EventCardActivity.this, getPresenter().getSettings(), event.wines, new EventWinesAdapter.Listener() {
				@Override
				public void onItemClicked(int position) {
					if (winesAdapter == null || listWines.isAnimating()) return;
					int productId = (int) winesAdapter.getItemId(position);
					String productName = winesAdapter.getItem(position).name;
					if (productId > 0) {
						getPresenter().onProductClicked(productId, productName);
					}
				}

				@Override
				public void onAddToCartClicked(int position) {
					if (winesAdapter == null || listWines.isAnimating()) return;
					int quantity = 1;
					int productId = (int) winesAdapter.getItemId(position);
					ProductEntity product = winesAdapter.getItem(position);
					if (productId > 0) {
						// The quantity sent is the amount already in the cart plus one; a product
						// with 2 in the cart sends 3.
						getPresenter().addToCart(product.name, productId, product.cartQuantity + quantity, product.price, product.category);
					}
				}
			});
			listWines.setAdapter(winesAdapter);
			// One dot per pair of wines, rounding up: 5 wines give 1 + 5 / 2 = 3 dots, and 4 wines
			// give 2.
			winesIndicator.setItemCount(event.wines.size() % 2 == 0 ? event.wines.size() / 2 : 1 + event.wines.size() / 2);
			winesIndicator.setCurrentPosition(0);
		} else {
			layoutWines.setVisibility(View.GONE);
		}

		if (event.place == null) {
			placeTitle.setVisibility(View.GONE);
			place.setVisibility(View.GONE);
			dividerSecond.setVisibility(View.GONE);
			addressTitle.setVisibility(View.GONE);
			addressList.setVisibility(View.GONE);
		} else {
			placeTitle.setVisibility(View.VISIBLE);
			place.setText(event.place.name);
			place.setVisibility(View.VISIBLE);
			dividerSecond.setVisibility(View.VISIBLE);
			// Addresses show only when the place has a non-null address list and its showAddresses
			// flag is set. The adapter then receives an EventEntity built from the detailed event.
			if (event.place.addresses == null || !event.place.showAddresses) {
				addressTitle.setVisibility(View.GONE);
				addressList.setVisibility(View.GONE);
			} else {
				addressTitle.setVisibility(View.VISIBLE);
				addressList.setVisibility(View.VISIBLE);
				addressList.setLayoutManager(new LinearLayoutManager(this));
				addressAdapter.setListener(this);
				addressList.setAdapter(addressAdapter);
				addressAdapter.setData(new EventEntity(event));
			}
		}

		// A blank buttonText falls back to the default subscribe string.
		if (event.isRegistrationAvailable()) {
			if (TextUtils.isEmpty(event.buttonText)) {
				subscribeButton.setText(R.string.sim_button_event_subscribe);
			} else {
				subscribeButton.setText(event.buttonText);
			}
			subscribeButton.setVisibility(View.VISIBLE);
		} else {
			subscribeButton.setVisibility(View.GONE);
		}
		// An event already signed up switches the button to the disabled signed-up label straight
		// away.
		if (event.signedUp) {
			showSignedUpState();
		}
		// The listener is set even when the button is hidden, and it captures this event object.
		subscribeButton.setOnClickListener(v -> onActionClicked(event, v));

		if (event.status != null && event.status.length() > 0) {
			statusLayout.setVisibility(View.VISIBLE);
			statusText.setText(event.status);
		} else {
			statusLayout.setVisibility(View.GONE);
		}

		if (event.calendarAvailable) {
			layoutCalendar.setVisibility(View.VISIBLE);
			layoutCalendar.setOnClickListener(v -> onAddToCalendarClicked(event, v));
		} else {
			layoutCalendar.setVisibility(View.GONE);
		}
		// Logs a screen appearance with the event's category, name and price on every showEvent
		// call.
		FirebaseAnalyticsPluginKt.eventEventScreenAppear(event.category, event.name, event.price, "0");
	}

	/**
	 * Also runs as the sign-up sheet's completion callback; the disabled button blocks another
	 * sign-up from this screen.
	 */
	public void showSignedUpState() {
		subscribeButton.setText(R.string.you_sign_up_to_event);
		subscribeButton.setEnabled(false);
	}

	//</editor-fold>

	@Override
	public void openProduct(long productId) {
		// Opens the product card for the given id; the second ProductCardArgs argument is null.
		startActivity(IntentNavigator.createIntent(this, ProductCardActivity.class, new ProductCardArgs(productId, null)));
	}

	//<editor-fold desc="Provide" defaultstate="collapsed">
	EventCardPresenter providePresenter() {
		return presenterProvider.get();
	}
	//</editor-fold>

	//<editor-fold desc="Snackbar" defaultstate="collapsed">
	@Override
	protected CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}

	protected void setupItemDecoration() {
		// The divider spacing comes from a dimension resource and its color from a color resource.
		itemDecoration = new TabDividerDecoration(getResources().getDimensionPixelSize(R.dimen.sim_main_tab_divider_space),
				ContextCompat.c(this, R.color.sim_tab_on_main_divider));

		listWines.invalidateItemDecorations();
		listWines.addItemDecoration(itemDecoration);
	}

	@Override
	public void showError(String message) {
		showMessage(message);
	}

	@Override
	public void showAddToCartSuccess() {
		// The snackbar's action opens the cart through the deep link string resource.
		showSnackbar(new SnackbarMessage(SnackbarType.ALERT, getString(R.string.sim_add_to_cart_success),
				getString(R.string.sim_snack_bar_button_go_to), new SnackbarActionListener() {
			@Override
			public void onAction() {
				DeepLinkNavigator.open(EventCardActivity.this, getString(R.string.deep_link_cart));
			}
		}));
	}

	@Override
	public void onContentLoaded() {
		// Switches the state flipper to the loaded content view once the presenter reports the
		// event as loaded.
		stateViewFlipper.showContent();
	}

	//</editor-fold>


	@Override
	public void showProductSheet(CatalogItem product) {
		// Any open product sheet is dismissed first, so only one shows. The new sheet's state is
		// mapped in DEFAULT mode with the presenter's settings.
		if (productSheet != null) {
			productSheet.dismiss();
		}
		productSheet = null;

		ProductSheetMode mode = ProductSheetMode.DEFAULT;
		ProductSheetState state = ProductSheetStateMapper.map(product, false, false, mode, getPresenter().getSettings(), null);
		productSheet = ProductBottomSheet.Companion.newInstance(new ProductSheetArgs(state, mode, false, null));
		productSheet.show(getSupportFragmentManager(), ProductBottomSheet.class.getSimpleName());
	}

	@Override
	public void trackAddToCart(long productId, int count, String categoryName, double price) {
		HashMap<String, String> pairs = new HashMap<>();
		pairs.put("quantity", String.valueOf(count));
		pairs.put("action", "add_to_cart");
	}

	//<editor-fold desc="Other" defaultstate="collapsed">

	@Override
	protected void injectActivity(ActivityComponent activityComponent) {
		// Fills this activity's @Inject fields, among them the presenter and the address adapter,
		// through the component's injectEventCard method.
		activityComponent.injectEventCard(this);
	}

	@Override
	protected EventCardPresenter getPresenter() {
		return presenter;
	}
	//</editor-fold>

}
