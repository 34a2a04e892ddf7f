/*
 * ViewPager adapter that pads the product images with extra pages on both sides when there are two
 * or more, and maps every pager position back to an image index. Each page is a freshly inflated
 * view that also serves as its own page key. getItemPosition forces every page to be rebuilt after
 * updateImages.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.databinding.ImageBannerItemBinding
import app.model.ProductDetailImage
import kr.co.dralero.valrazo.presentation.view.rollingbanner.BannerPagerAdapter

class ProductImageBannerAdapter(private val images: MutableList<ProductDetailImage> = mutableListOf()) :
    BannerPagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    /**
     * One image or none gets no edge pages; three images get three on each side, so getCount is 3
     * + 3 * 2 = 9.
     */
    fun getEdgeCount() = if (getRealCount() > 1) getRealCount() else 0
    fun getRealCount() = images.size

    override fun getCount(): Int {
        return getRealCount() + getEdgeCount() * 2
    }

    fun toRealPosition(position: Int): Int {
        // Adding the real count keeps the left side non-negative; with three images, position 0
        // gives (0 - 3 + 3) % 3 = 0 and position 8 gives (8 - 3 + 3) % 3 = 2.
        return (position - getEdgeCount() + getRealCount()) % getRealCount()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val realPosition = toRealPosition(position)

        val binding = ImageBannerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.image = images[realPosition]
        container.addView(binding.root)

        return binding.root
    }

    fun updateImages(newImages: List<ProductDetailImage>) {
        images.clear()
        images.addAll(newImages)
        // Passes the new image count to the base banner adapter before the pager is notified.
        updateRealCount(getRealCount())
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun setImages(viewPager: ViewPager, images: List<ProductDetailImage>?) {
            val imageList = images.orEmpty()
            (viewPager.adapter as? ProductImageBannerAdapter)?.updateImages(imageList)
            // Sets the offscreen limit to one more than the image count so the pager keeps those
            // pages instead of inflating them again.
            viewPager.offscreenPageLimit = imageList.size + 1
        }
    }
}
