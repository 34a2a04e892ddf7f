/*
 * Shows exactly one header row with a title and an optional content text, both fixed at
 * construction.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IngredientTitleBinding

class IngredientTitleAdapter(
    private val context: Context,
    private val title: String,
    private val content: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Title and content go into the binding here, not in onBindViewHolder, because the single row
     * is created with them and nothing changes afterwards. content may be null and is passed to
     * the binding as it is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            IngredientTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        itemBinding.title = title
        itemBinding.content = content
        return TitleViewHolder(itemBinding)
    }

    class TitleViewHolder(binding: IngredientTitleBinding) : RecyclerView.ViewHolder(binding.root)
}
