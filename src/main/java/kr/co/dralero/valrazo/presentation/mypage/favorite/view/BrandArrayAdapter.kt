/*
 * Adds a compare check box and an impression callback to the rows that ProductCardAdapter builds.
 * getView lets the parent build or reuse the row, then takes the data binding attached to it. The
 * check box writes its changes back through setItemChecked, keyed by the position stored in its
 * tag.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.AwardProductItemBinding
import kr.co.dralero.valrazo.presentation.common.adapter.ProductCardAdapter
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.product4.ProductCardEntity

class BrandArrayAdapter(context: Context, array: List<ProductCardEntity>, private val onImpression: ((Int, Int?) -> Unit)) : ProductCardAdapter(context, array) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView: View = super.getView(position, convertView, parent)
        val binding: AwardProductItemBinding? = DataBindingUtil.getBinding(itemView)
        binding?.cbCompareCheck?.apply {
            tag = position
            // The listener is attached before isChecked is set, so the assignment below may call
            // onCheckedChange. That call writes the same value back for this position, not for the
            // row's previous one.
            setOnCheckedChangeListener(::onCheckedChange)
            isChecked = isItemChecked(position)
        }
        binding?.selectable = isSelectable
        val item = getItem(position)
        binding?.root?.let { v ->
            v.setImpressionListener {
                // Captures this call's position and the item's productId, which may be null.
                onImpression(position, item.productId)
            }
        }
        return itemView
    }

    // The check box tag holds the item position set in getView.
    private fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        setItemChecked(buttonView.tag as Int, isChecked)
    }

}
