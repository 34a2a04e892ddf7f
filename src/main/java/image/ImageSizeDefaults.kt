package image

import androidx.annotation.DrawableRes

/**
 * Image defaults shared by the image screens: the drawable shown in place of a product image that
 * has not loaded.
 */
object ImageSizeDefaults {
    @DrawableRes
    fun placeholder(): Int = app.res.DrawableRes.img_placeholder
}
