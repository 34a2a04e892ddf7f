package image

import androidx.annotation.DrawableRes

/**
 * Image defaults shared by the image screens: the drawable shown in place of a product image that
 * has not loaded, and the size a load uses when its caller names none.
 */
object ImageSizeDefaults {
    /**
     * Width/height for a load that names no size: Glide's SIZE_ORIGINAL, so the (already
     * server-resized) image is not scaled again.
     */
    fun defaultValue(): Int = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

    @DrawableRes
    fun placeholder(): Int = app.res.DrawableRes.img_placeholder
}
