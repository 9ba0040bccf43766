/*
 * A fragment that shows brands as plain text rows. It injects its BrandsPresenter in onCreate and
 * attaches itself once the list view exists. The first attach starts the presenter's load, which
 * returns through showBrands. A row tap goes through presenter.onBrandClick, which calls back
 * openBrand to start BrandCardActivity for that brand.
 */
package catalog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigProvider
import brandapi.BrandApi
import brands.BrandsPresenter
import brands.BrandsView
import javax.inject.Inject
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.activity.BrandCardActivity

/**
 * The brands list: one row a brand, a tap opens the brand's card.
 */
class BrandsFragment : Fragment(R.layout.fragment_brands), BrandsView {

    @Inject
    lateinit var presenter: BrandsPresenter

    private lateinit var list: RecyclerView

    /**
     * Injection happens here, before onViewCreated, because that method needs the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ConfigProvider).getConfig().getAppComponent().activityComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.list)
        // Attaching after the list is found matters: the first attach starts the load, and its
        // result calls showBrands, which sets the list's adapter.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // detachView also cancels the presenter's scope, so a load still running is dropped.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showBrands(brands: List<BrandApi>) {
        // Each call sets a new adapter, so a second brand list replaces the first rather than
        // adding to it.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val brand = brands[position]
                (holder.itemView as TextView).text = brand.name
                holder.itemView.setOnClickListener { presenter.onBrandClick(brand.id) }
            }

            override fun getItemCount() = brands.size
        }
    }

    override fun openBrand(id: Int) {
        // The brand id goes in the "itemId" extra.
        startActivity(Intent(requireContext(), BrandCardActivity::class.java).putExtra("itemId", id))
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String) = BrandsFragment().apply { arguments = bundleOf("title" to title) }
    }
}
