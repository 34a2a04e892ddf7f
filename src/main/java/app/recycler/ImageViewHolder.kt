/*
 * Binds one image URL string into a data-binding layout for a RecyclerView row.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseImageUrlBinding

class ImageViewHolder(
    private val binding: BaseImageUrlBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindImageUrl(imgUrl: String) {
        binding.setImageUrl(imgUrl)
    }
}
