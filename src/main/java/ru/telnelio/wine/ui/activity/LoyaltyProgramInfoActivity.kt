/*
 * Shows the loyalty program description as a list of blocks loaded by the presenter. onCreate sets
 * the layout and then asks for the data. The presenter answers through showLoyaltyInfo, which sets
 * the screen title from the data and fills the list. Data without blocks closes the screen
 * instead.
 */
package ru.telnelio.wine.ui.activity

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseMvpActivity
import di.ActivityComponent
import ids.ViewIds
import java.util.LinkedHashMap
import javax.inject.Inject
import loyalty.LoyaltyProgramInfoPresenter
import loyalty.LoyaltyProgramInfoView
import loyaltyblocks.LoyaltyBlocksAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import provider.PresenterProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoData
import ru.telnelio.wine.ui.widget.recyclerview.SimpleRecyclerView

class LoyaltyProgramInfoActivity : BaseMvpActivity<LoyaltyProgramInfoView, LoyaltyProgramInfoPresenter>(),
    LoyaltyProgramInfoView {
    /**
     * providePresenter reads this provider, so it must be injected before Moxy builds the
     * presenter.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<LoyaltyProgramInfoPresenter>

    @Inject
    @InjectPresenter
    lateinit var activityPresenter: LoyaltyProgramInfoPresenter

    /**
     * Filled only by findViewCached, one entry per id found.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    @ProvidePresenter
    fun providePresenter(): LoyaltyProgramInfoPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_info)
        // Called after setContentView because the answer, showLoyaltyInfo, looks views up.
        getMvpPresenter().loadInfo()
    }

    override fun showLoyaltyInfo(data: LoyaltyProgramInfoData) {
        setScreenTitle(data.screenTitle)

        // Null blocks close the screen; an empty list still builds an adapter.
        if (data.blocks != null) {
            val blocksList = findViewCached<SimpleRecyclerView>(ViewIds.rv_loyalty_blocks)
            blocksList.adapter = LoyaltyBlocksAdapter(this, data.blocks)
        } else {
            //error
            finish()
        }
    }

    override fun getMvpPresenter(): LoyaltyProgramInfoPresenter = activityPresenter

    override fun injectDependencies(mvpComponent: ActivityComponent) {
        mvpComponent.inject(this)
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
        findViewCached(ViewIds.coordinator)

    // Looks a view up once and keeps it for later calls with the same id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // A cached view is returned without a new lookup.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // The cast to T is unchecked, so the caller's type must match the view the layout declares
        // for that id.
        return view as T
    }
}
