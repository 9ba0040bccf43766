/*
 * Supplies the hooks a base feed fragment needs to show one horizontally scrolling product list:
 * the layout resource, the list view, a horizontal layout manager, an adapter and a presenter. The
 * more button sends its clicks to the presenter. openFeed, part of the feed view contract, starts
 * a full product screen for a feed key and title.
 */
package ru.telnelio.wine.ui.fragment;

import mvp.BaseFeedFragment;
import mvp.FeedPresenter;
import mvp.FeedView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsProvider;

import provider.PresenterProvider;

import adapter.FeedAdapter;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.activity.FeedProductsActivity;
import ru.telnelio.wine.ui.widget.SimpleLinearLayoutManager;
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView;

import di.MvpComponent;

@Deprecated
public abstract class FeedHorizontalFragment
		extends BaseFeedFragment<FeedView, FeedPresenter, FeedAdapter>
		implements FeedView {

	/**
	 * Package-private with no initializer in this class; getPresenter returns it unchanged, while
	 * obtainPresenter asks the provider for an instance instead.
	 */
	FeedPresenter presenter;
	PresenterProvider<FeedPresenter> presenterProvider;

	private View moreButton;

	public FeedHorizontalFragment() {
	}

	private void onMoreClicked(View v) {
		getPresenter().onMoreClicked();
	}

	@Override
	protected void inject(MvpComponent daggerComponent) {
		daggerComponent.inject(this);
	}

	@Override
	protected SimpleRecyclerView findRecyclerView(View view) {
		return view.findViewById(R.id.list);
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		// Orientation argument 0 with no reversed layout gives the sideways list that isHorizontal
		// reports.
		return new SimpleLinearLayoutManager(getContext(), 0, false);
	}

	@Override
	public void openFeed(String databaseKey, String title) {
		// A detached fragment has no context to build the Intent from, so the request is dropped
		// silently.
		if(getContext() == null) {
			return;
		}
		Intent intent = new Intent(getContext(), FeedProductsActivity.class);
		// These extra keys and the CATEGORY feed type are what the opened activity receives, so
		// renaming them here alone breaks that screen.
		intent.putExtra("databaseKey", databaseKey)
				.putExtra("title", title)
				.putExtra("verticalFeedType", FeedProductsActivity.FeedType.CATEGORY);
		startActivity(intent);
	}

	@Override
	protected void onBindHeader(View view, String title) {
		super.onBindHeader(view, title);
		((TextView) view.findViewById(R.id.label_name)).setText(title);
	}

	@Override
	protected FeedAdapter createAdapter(String title) {
		return new FeedAdapter(getContext(), title, this);
	}

	@Override
	protected FeedPresenter getPresenter() {
		return presenter;
	}

	FeedPresenter obtainPresenter() {
		return presenterProvider.get();
	}

	@Override
	protected String getLogTag(AnalyticsProvider provider) {
		// Only Crashlytics gets a tag; every other provider gets null.
		switch(provider) {
			case CRASHLYTICS: {
				return "FeedHorizontalFragment";
			}
			default:
				return null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The layout must contain button_more; otherwise setOnClickListener is called on null.
		moreButton = view.findViewById(R.id.button_more);
		moreButton.setOnClickListener(this::onMoreClicked);

		return view;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_horizontal_feed;
	}

	@Override
	public boolean isHorizontal() {
		return true;
	}
}
