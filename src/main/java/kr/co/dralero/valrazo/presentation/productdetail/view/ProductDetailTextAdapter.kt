/*
 * Shows a list of strings whose first entry is a title and the rest body text. getItemViewType
 * marks position 0 with type 1, onCreateViewHolder turns that type into a header holder and any
 * other type into a content holder, and onBindViewHolder passes each holder its string.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TextItemBinding
import app.databinding.TitleItemBinding

class ProductDetailTextAdapter : ListAdapter<String, TextViewHolder>(diffCallback) {
    override fun getItemViewType(position: Int): Int {
        // only first item is title
        return if (position == 0) 1 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        when (holder) {
            is TextViewHolder.HeaderTextViewHolder -> holder.bindText(getItem(position))
            is TextViewHolder.ContentTextViewHolder -> holder.bindText(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 1) {
            TextViewHolder.HeaderTextViewHolder(TitleItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TextViewHolder.ContentTextViewHolder(TextItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
        }

    companion object {
        /**
         * Strings are matched by value, so two equal strings count as the same item.
         */
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
