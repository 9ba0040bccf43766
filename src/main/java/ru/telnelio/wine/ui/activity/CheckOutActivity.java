/*
 * Shows the checkout screen by placing a CheckOutFragment into the content container under its
 * simple class name, and hands the coordinator layout to the base class.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseActivity;
import checkout.CheckOutFragment;

import ru.telnelio.wine.R;

public class CheckOutActivity extends BaseActivity {

	//<editor-fold desc="Fields" defaultstate="collapsed">

	private CoordinatorLayout coordinatorLayout;
	//</editor-fold>

	//<editor-fold desc="OnLifeCycle" defaultstate="collapsed">
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_out);

		coordinatorLayout = findViewById(R.id.coordinator);

		// A new fragment is created only when none was restored under that tag, so a recreated
		// activity keeps its existing checkout fragment.
		if ((savedInstanceState != null ? getSupportFragmentManager().findFragmentByTag(CheckOutFragment.class.getSimpleName()) : null) == null) {
			CheckOutFragment fragment = CheckOutFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, CheckOutFragment.class.getSimpleName()).commit();
		}
	}
	//</editor-fold>


	@Override
	protected CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}
}
