/*
 * Turns each ProductCardEntity in the list into a row view built from R.layout.item_product_common
 * through data binding, reusing a recycled row's binding when one is available. The class is
 * abstract, so it is only used through subclasses.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AwardProductItemBinding
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R

abstract class ProductCardAdapter(val context: Context, list: List<ProductCardEntity>) : ClearableListAdapter<ProductCardEntity>(list) {
    var layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView keeps its binding; if convertView is null or carries no binding,
        // the elvis branch inflates a new row without attaching it to parent.
        val binding: AwardProductItemBinding = convertView?.let {
            DataBindingUtil.getBinding(it)
        } ?: DataBindingUtil.inflate(layoutInflater, R.layout.item_product_common, parent, false)

        binding.product = getItem(position) as ProductCardEntity
        // Applies the new product right away, so a reused row does not show the previous product
        // until the next frame.
        binding.executePendingBindings()
        return binding.root
    }
}
