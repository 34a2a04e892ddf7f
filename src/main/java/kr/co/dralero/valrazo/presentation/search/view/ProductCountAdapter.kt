/*
 * Shows one summary row above a product list: the product count in bold followed by a fixed
 * suffix, an optional clickable order text and an optional label area. The caller sets the four
 * public fields and then triggers a rebind. The fields are read only in onBindViewHolder, so
 * setting them alone does not refresh the row.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchProductSummaryBinding
import java.util.Locale

class ProductCountAdapter(
    private val onClickedOrder: () -> Unit
) : RecyclerView.Adapter<ProductCountAdapter.ProductCountViewHolder>() {

    var productCount = 0
    var orderText = ""
    var showDiscountLabel = true
    var showOrderButton = true

    override fun onBindViewHolder(holder: ProductCountViewHolder, position: Int) {
        holder.bindOrder(
            count = productCount,
            orderText = orderText,
            showDiscountLabel = showDiscountLabel,
            showOrderButton = showOrderButton,
            onClickedOrder = onClickedOrder
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCountViewHolder {
        val binding = SearchProductSummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductCountViewHolder(binding)
    }

    /**
     * Always exactly one row, whatever the field values are.
     */
    override fun getItemCount() = 1

    class ProductCountViewHolder(
        private val binding: SearchProductSummaryBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bindOrder(
            count: Int,
            orderText: String,
            showDiscountLabel: Boolean,
            showOrderButton: Boolean,
            onClickedOrder: () -> Unit
        ) {
            with(binding) {
                subtitleTextView.text = SpannableStringBuilder().apply {
                    // Groups digits by the default locale, so 1234567 becomes 1,234,567 under an
                    // English locale. The bold span below then covers the whole formatted number
                    // and nothing after it.
                    val numberString = SpannableString(
                        String.format(Locale.getDefault(), "%,d", count)
                    )
                    numberString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        numberString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(numberString)
                    append("개의 제품")
                }
                // The order text is removed from layout with GONE when showOrderButton is false.
                // Its click listener is replaced on every bind, so it always calls the adapter's
                // callback.
                titleTextView.visibility = if (showOrderButton) View.VISIBLE else View.GONE
                titleTextView.text = orderText
                titleTextView.setOnClickListener { onClickedOrder() }
                // rootLayout visibility follows showDiscountLabel and is set independently of the
                // order text.
                rootLayout.visibility = if (showDiscountLabel) View.VISIBLE else View.GONE

                // Applies the binding changes right away instead of waiting for the next frame.
                executePendingBindings()
            }
        }
    }
}
