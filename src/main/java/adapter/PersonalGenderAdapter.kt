/*
 * Backs a spinner whose count is one more than the genders list. getView fills row 0 with the
 * registration_sn_gender string and each later row p with items[p - 1].name. It reuses convertView
 * when that is already a TextView and otherwise inflates the platform dropdown item layout.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import model.GenderItem
import ru.telnelio.wine.R

/**
 * The genders of a spinner under a first row that asks for one: row n + 1 is [getItem] (n).
 */
class PersonalGenderAdapter(private val context: Context, private val items: List<GenderItem>) : BaseAdapter() {

    override fun getCount() = items.size + 1

    /**
     * The position is not shifted here, so the last row's position, items.size, gives null.
     */
    override fun getItem(position: Int): GenderItem? = items.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false) as TextView
        view.text = if (position == 0) context.getString(R.string.registration_sn_gender) else items[position - 1].name
        return view
    }
}
