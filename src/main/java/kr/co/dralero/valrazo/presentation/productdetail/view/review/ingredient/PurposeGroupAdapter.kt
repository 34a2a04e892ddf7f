/*
 * Shows at most one row that holds a nested graph list of purpose counts together with a coloured
 * summary title. onCreateViewHolder builds the inner PurposeCountAdapter and a spacing decoration
 * and hands the adapter to the holder; onBindViewHolder then pushes the current purposeCounts into
 * that inner adapter and sets the title from them. Nothing is shown while purposeCounts is empty.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurposeGroupBinding
import app.ingredient3.IngredientsSummary
import app.res.DimenResourceIds
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration

class PurposeGroupAdapter(private val context: Context, var purposeCounts: List<IngredientsSummary.PurposeCount>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Zero or one: the whole list of counts is drawn inside the single row, never as separate
     * outer rows.
     */
    override fun getItemCount(): Int = if(purposeCounts.isEmpty()) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PurposeGroupViewHolder) {
            holder.bindPurposeCounts(purposeCounts)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inner adapter starts with the list current at creation; bindPurposeCounts replaces
        // it on every bind, so a later list reaches the graph once this outer adapter is notified.
        val purposeAdapter = createPurposeAdapter()
        val binding = PurposeGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.graph.recyclerView.adapter = purposeAdapter
        // Added once per created holder, so rebinding a recycled row does not stack decorations.
        binding.graph.recyclerView.addItemDecoration(createItemDecoration())

        return PurposeGroupViewHolder(context, binding, purposeAdapter)
    }

    fun createPurposeAdapter(): PurposeCountAdapter {
        return PurposeCountAdapter(context, purposeCounts)
    }

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        val resources = context.resources
        val margin = resources.getDimensionPixelSize(DimenResourceIds.purpose_group_graph_item_margin_vertical)
        val space = resources.getDimensionPixelSize(DimenResourceIds.purpose_group_graph_item_space)

        return SpacingItemDecoration(Rect(margin, 0, margin, 0), space)
    }

    class PurposeGroupViewHolder(
        private val context: Context,
        private val binding: PurposeGroupBinding,
        private val purposeGroupGraphAdapter: PurposeCountAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Names are taken in list order, not by size: counts 0, 3, 5, 2 keep 3, 5 and 2 after the
         * filter, and take keeps the entries with 3 and 5.
         */
        fun bindPurposeCounts(purposeCounts: List<IngredientsSummary.PurposeCount>) {
            // notifyDataSetChanged makes the inner graph rebind every row from the new list.
            purposeGroupGraphAdapter.purposeCounts = purposeCounts
            purposeGroupGraphAdapter.notifyDataSetChanged()
            // Summarise the names of at most two purposes that have ingredients.
            binding.graph.setTitle(buildSummary(purposeCounts
                .filter { it.count > 0 }
                .take(2)
                .map { it.purpose.groupName }))

            binding.executePendingBindings()
        }

        /**
         * Picks the single or multiple format by the number of names and returns null for an empty
         * list, so setTitle receives null when no purpose has ingredients.
         */
        fun buildSummary(summary: List<String>): CharSequence? {
            val summaryRes = when {
                summary.isEmpty() -> {
                    null
                }
                summary.size == 1 -> {
                    R.string.purposegroupsection_summarysingle
                }
                else -> {
                    R.string.purposegroupsection_summarymultiple
                }
            }

            // joinToString uses ", " as separator: names A and B give "A, B" of length 4, so the
            // span below covers characters 0 to 3 of the formatted text.
            val summaryJoined = summary.joinToString()
            val joinedLength = summaryJoined.length

            // Colours the first joinedLength characters of the formatted text.
            return summaryRes?.let {
                // The joined names fill the format argument of whichever string resource was
                // chosen above.
                SpannableString.valueOf(context.resources.getString(it, summaryJoined)).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary2)),
                        0,
                        joinedLength,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.also {
                    return@let it
                }
            }
        }
    }
}
