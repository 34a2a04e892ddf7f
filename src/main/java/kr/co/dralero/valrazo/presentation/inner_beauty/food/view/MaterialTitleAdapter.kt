/*
 * Renders a list of strings as title rows, each inflated from the contents title layout in the
 * medium style. The activity submits a single formatted title, and DiffUtil compares the strings
 * by equality to decide which rows change.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComponentContentsTitleBinding
import kr.co.dralero.valrazo.presentation.view.ViewStyle

public class MaterialTitleAdapter() : ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleViewHolder(ComponentContentsTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply { style = ViewStyle.Medium; });
    }

    /**
     * The safe cast skips binding for any holder that is not a TitleViewHolder; onCreateViewHolder
     * only creates TitleViewHolders.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TitleViewHolder)?.bindTitle(getItem(position));
    }

    private class TitleViewHolder(binding: ComponentContentsTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ComponentContentsTitleBinding = binding
        fun bindTitle(title: String) {
            // executePendingBindings applies the title now rather than on the next frame, so the
            // row already has its text when it is measured.
            binding.title = title
            binding.executePendingBindings()
        }
    }

    private companion object {
        /**
         * Identity and contents both use plain string equality, so a changed title counts as
         * removing the old row and inserting a new one.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
