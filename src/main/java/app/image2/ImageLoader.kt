/*
 * Starts Glide loads into an ImageView and applies size and corner options in a fixed order. load
 * builds the base request with caching flags and no downsampling. applyAdjustBounds may set an
 * override size, applyCornerTransform adds a crop or rounding, and a final override(width, height)
 * set after both then fixes the target size.
 */
package app.image2

import android.widget.ImageView
import corner.CornerType
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import image.ImageSizeDefaults

internal object ImageLoader {

    @JvmStatic
    fun load(
        view: ImageView,
        imageUrl: String,
        corner: CornerType = CornerType.NoCorners,
        width: Int = ImageSizeDefaults.defaultValue(),
        height: Int = ImageSizeDefaults.defaultValue(),
        removeMemoryCache: Boolean = true,
    ) {
        // removeMemoryCache picks between DiskCacheStrategy.ALL and NONE and passes its negation to
        // skipMemoryCache, so both calls change together with the flag.
        val request = Glide.with(view.context)
            .load(imageUrl)
            .diskCacheStrategy(if (removeMemoryCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            .skipMemoryCache(!removeMemoryCache)
            .downsample(DownsampleStrategy.NONE)

        // This runs before the final .override(width, height) call below, which is applied after
        // it in the chain.
        val requestAdjustBounds = applyAdjustBounds(request, view)
        applyCornerTransform(requestAdjustBounds, corner)
            .override(width, height)
            .into(view)
    }

    /**
     * Reads the view's adjustViewBounds flag at call time, so the flag must already be set on the
     * view before load runs.
     */
    fun applyAdjustBounds(request: RequestBuilder<Drawable>, view: ImageView): RequestBuilder<Drawable> {
        return when {
            // override(Int.MIN_VALUE) is applied only when the view adjusts its bounds; otherwise the
            // request passes through unchanged.
            view.adjustViewBounds -> request.override(Int.MIN_VALUE)
            else -> request
        }
    }

    fun applyCornerTransform(
        request: RequestBuilder<Drawable>,
        corner: CornerType,
    ): RequestBuilder<Drawable> {
        return when {
            // Both conditions must hold. A RoundedCorners with radius 0 or below falls through to
            // the unchanged request. CenterCrop runs before RoundedCorners, so corners are cut
            // from the already-cropped image.
            corner is CornerType.RoundedCorners && corner.radius > 0 ->
                request.transform(CenterCrop(), RoundedCorners(corner.radius))

            corner is CornerType.CircleCorners -> request.circleCrop()
            else -> request
        }
    }
}
