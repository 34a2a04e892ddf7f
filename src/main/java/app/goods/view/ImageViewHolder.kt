/*
 * A list row showing one image: bindImage sizes the view through ImageCacheCheck first, then loads
 * the URL into it.
 */
package app.goods.view

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoodsImageBinding
import app.image2.ImageLoader

class ImageViewHolder(private val binding: GoodsImageBinding) :
    RecyclerView.ViewHolder(binding.root), ImageCacheCheck {

    fun bindImage(imgUrl: String) {
        applyImageSize(binding.image, imgUrl)
        ImageLoader.load(binding.image, imgUrl)
    }
}
