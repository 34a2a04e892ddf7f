/*
 * Adds search-term highlighting and click handling on top of the product cards built by
 * ProductCardAdapter. Each getView lets the base class build the card, then replaces its name. The
 * new name is the product name passed through highlightMatches with the current pattern and parsed
 * as HTML. Taps on the whole card go to onProductClick with the row position.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.res.ViewIds
import kr.co.dralero.valrazo.presentation.common.adapter.ProductCardAdapter
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.util.highlightMatches
import app.product4.ProductCardEntity

class ProductListAdapter(
    context: Context,
    list: ArrayList<ProductCardEntity>,
    private val onProductClick: ((ProductCardEntity, Int) -> Unit)?,
) :
    ProductCardAdapter(context, list) {
    /**
     * Null until setHighlightPattern is first called.
     */
    private var highlightPattern: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)
        val product = getItem(position) as ProductCardEntity
        val highlightedTextSpec: String =
            product.name.highlightMatches(highlightPattern)
        (view.findViewById<View>(ViewIds.product_name) as TextView).text =
            HtmlCompat.fromHtml(highlightedTextSpec, 0)
        view.setOnClickListener {
            onProductClick?.invoke(product, position)
        }

        return view
    }

    fun setHighlightPattern(highlightRegexp: String) {
        highlightPattern = highlightRegexp
        // Redraws the rows so the new pattern applies to names already on screen.
        notifyDataSetChanged()
    }

    /**
     * Appends a page of results after the rows already shown.
     */
    fun addItems(list: List<ProductCardEntity>) {
        updateItems(list)
    }

}
