package referral

import O4.b_2
import P4.a_2
import app.ui.binding.TwoTextBinding2
import model.CityItem
import android.view.LayoutInflater
import android.view.ViewGroup

object CityAdapterDelegate {
    fun create(): b_2<List<Any>> {
        val initiator = ParentInflaterProvider
        // Inflated with attachToParent false, so the row view comes back unattached to root.
        val binder: (LayoutInflater, ViewGroup) -> TwoTextBinding2 = { layoutInflater, root ->
            TwoTextBinding2.inflate(layoutInflater, root, false)
        }
        // Claims only CityItem entries; the list and position arguments are ignored.
        val typeCheck: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
            item is CityItem
        }
        val setupBinding: a_2<CityItem, TwoTextBinding2>.() -> Unit = {
            b {
                val binding = c()
                val value = f()
                binding.secondText.text = value.secondText
                binding.firstText.text = value.firstText
            }
        }
        return P4.b_2<CityItem, Any, TwoTextBinding2>(
            binder,
            typeCheck,
            setupBinding,
            initiator
        )
    }
}
