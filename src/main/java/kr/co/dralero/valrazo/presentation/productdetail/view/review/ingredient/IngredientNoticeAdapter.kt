/*
 * Shows a single fixed notice row whose lines come from a string array resource. Everything is set
 * when the holder is created and onBindViewHolder does nothing, since the only row never changes.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IngredientNoticeItemBinding

class IngredientNoticeAdapter(
    private val onClick: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getNotices(context: Context): List<String> {
        return context.resources.getStringArray(kr.co.dralero.valrazo.R.array.ingredient_notices).toList()
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = IngredientNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        itemBinding.notices = getNotices(parent.context)
        // When onClick is null no listener is set on the binding, so the row has no tap action;
        // inside let the val is smart-cast to non-null, which lets invoke be called directly.
        onClick?.let {
            itemBinding.onClick = View.OnClickListener {
                onClick.invoke()
            }
        }
        return NoticeViewHolder(itemBinding)
    }

    class NoticeViewHolder(binding: IngredientNoticeItemBinding): RecyclerView.ViewHolder(binding.root)
}
