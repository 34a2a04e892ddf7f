/*
 * Supplies a single fixed header row for a RecyclerView. Each view holder inflates the header
 * layout, and binding does nothing, so the row shows only what the layout itself defines.
 */
package kr.co.dralero.valrazo.presentation.sample.view.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SampleGoodsReviewHeaderBinding

class SampleGoodsReviewHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SampleGoodsReviewHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SampleGoodsReviewHeaderViewHolder(binding.root)
    }

    /**
     * Exactly one row, so when concatenated with other adapters the header takes a single position
     * ahead of whatever follows it.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // 정적 뷰이므로 비어있음
    }

}

internal class SampleGoodsReviewHeaderViewHolder(mView: View) : RecyclerView.ViewHolder(mView)
