/*
 * Sealed holder type for the text adapters, with a header variant over the title layout and a
 * content variant over the text layout. Each variant sets its text binding variable and applies it
 * immediately.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding

sealed class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderTextViewHolder(val binding:
        app.databinding.TitleItemBinding) :
        TextViewHolder(binding.root) {

        fun bindText(text: String) {
            binding.setText(text)
            binding.executePendingBindings()
        }

    }
    class ContentTextViewHolder(
        val binding: TextItemBinding) : TextViewHolder(binding.root) {

        fun bindText(text: String) {
            binding.setText(text)
            binding.executePendingBindings()
        }
    }
}
