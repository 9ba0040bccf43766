/*
 * Sets the toolbar as the action bar with a back arrow and an empty built-in title, then puts the
 * order list fragment into the content container once. The visible title is a separate view that
 * setToolbarTitle fills, so hosted screens can change it.
 */
package ru.telnelio.wine.features.orders.list_container

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.CoordinatorToolbarBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import orders.OrdersFragment
import ru.telnelio.wine.R

/**
 * Hosts the user's order list (OrdersFragment) under a toolbar with a back button.
 */
class OrdersContainerActivity : AppCompatActivity(R.layout.activity_orders_container) {

    /**
     * Binds to the activity's existing root view instead of inflating, since the constructor
     * already sets the layout.
     */
    private val binding: CoordinatorToolbarBinding by viewBinding { activity: Activity ->
        CoordinatorToolbarBinding.bind(findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // On recreation the fragment manager restores the list itself, and replacing it again
        // would reset it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, OrdersFragment.create())
                .commit()
        }
    }

    fun setToolbarTitle(title: String) {
        binding.title.text = title
    }
}
