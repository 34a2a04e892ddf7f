package image

import app.res.DrawableRes

/**
 * The drawable shown while an image loads or when it fails to load.
 */
object ImagePlaceholder {
    fun defaultResId(): Int = DrawableRes.img_placeholder
}
