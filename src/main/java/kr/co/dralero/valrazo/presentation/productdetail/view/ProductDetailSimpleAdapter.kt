/*
 * Shows a list of strings in a RecyclerView, building every row as a ContentTextViewHolder from
 * the plain text layout. ListAdapter diffs each submitted list with the shared callback below,
 * where a string is both its own identity and its own content.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TextItemBinding

class ProductDetailSimpleAdapter : ListAdapter<String, TextViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // Only content holders are created here, so the header case falls to the else branch and
        // is left unbound.
        when (holder) {
            is TextViewHolder.ContentTextViewHolder -> holder.bindText(getItem(position))
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextViewHolder.ContentTextViewHolder(
            TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
