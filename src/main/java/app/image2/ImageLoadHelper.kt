/*
 * Builds a resized WEBP image URL and hands it to ImageLoader with a chosen corner shape and
 * layout size. Every public entry point funnels into loadInternal, which turns a null URL into an
 * empty string, resizes it for the view's context and the given ImageSize, and then starts the
 * load. The entry points differ only in the CornerType and the width and height they pass. Only
 * loadResized passes caller-supplied dimensions; the others use ImageSizeDefaults.defaultValue()
 * for both.
 */
package app.image2

import android.widget.ImageView
import corner.CornerType
import image.ImageSizeDefaults
import image.ImageUrlResizer
import image2.ImageFormat
import image2.ImageSize

object ImageLoadHelper {

    /**
     * Loads the image with no corner treatment and default layout dimensions.
     */
    @JvmStatic
    fun load(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
    ) {
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = CornerType.NoCorners,
            layoutWidth = ImageSizeDefaults.defaultValue(),
            layoutHeight = ImageSizeDefaults.defaultValue(),
        )
    }

    /**
     * Despite its name, this passes RoundedCorners with fallbackSize truncated to an Int, not
     * CircleCorners. For example, 12.7f gives a radius of 12. A value below 1f truncates to 0, and
     * ImageLoader then skips rounding entirely.
     */
    @JvmStatic
    fun loadCircle(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        fallbackSize: Float,
    ) {
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = CornerType.RoundedCorners(fallbackSize.toInt()),
            layoutWidth = ImageSizeDefaults.defaultValue(),
            layoutHeight = ImageSizeDefaults.defaultValue(),
        )
    }

    /**
     * [placeholder] is the drawable its caller (the brand search's list) gives for a brand without a logo, not a
     * size: the image keeps its own size.
     */
    @JvmStatic
    fun loadPlaceholder(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        placeholder: Int,
    ) {
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = CornerType.NoCorners,
            layoutWidth = ImageSizeDefaults.defaultValue(),
            layoutHeight = ImageSizeDefaults.defaultValue(),
        )
    }

    /**
     * The only entry point whose width and height come from the caller. They reach Glide's
     * override unchanged.
     */
    @JvmStatic
    fun loadResized(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        layoutWidth: Int,
        layoutHeight: Int,
    ) {
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = CornerType.NoCorners,
            layoutWidth = layoutWidth,
            layoutHeight = layoutHeight,
        )
    }

    /**
     * Shared path for every other loader here. Resizing always happens before the load, and the
     * format is always WEBP whichever caller is used.
     */
    @JvmStatic
    fun loadInternal(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        corner: CornerType,
        layoutWidth: Int,
        layoutHeight: Int,
    ) {
        val resized = ImageUrlResizer.buildResizedUrl(
            imageView.context,
            imageUrl.orEmpty(),
            imageSize,
            ImageFormat.WEBP,
        )
        ImageLoader.load(
            view = imageView,
            imageUrl = resized,
            corner = corner,
            width = layoutWidth,
            height = layoutHeight,
        )
    }

    /**
     * useCircleCrop picks CircleCorners, which ImageLoader turns into circleCrop. False gives no
     * corners at all.
     */
    @JvmStatic
    fun loadCropped(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        useCircleCrop: Boolean,
    ) {
        val cornerType = if (useCircleCrop) CornerType.CircleCorners else CornerType.NoCorners
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = cornerType,
            layoutWidth = ImageSizeDefaults.defaultValue(),
            layoutHeight = ImageSizeDefaults.defaultValue(),
        )
    }

    /**
     * [placeholder] is the drawable its callers (the review writer's and the pigment detail's bindings) give for the
     * profile image, not a size: the image keeps its own size.
     */
    @JvmStatic
    fun loadCroppedResized(
        imageView: ImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        useCircleCrop: Boolean,
        placeholder: Int,
    ) {
        val cornerType = if (useCircleCrop) CornerType.CircleCorners else CornerType.NoCorners
        loadInternal(
            imageView = imageView,
            imageUrl = imageUrl,
            imageSize = imageSize,
            corner = cornerType,
            layoutWidth = ImageSizeDefaults.defaultValue(),
            layoutHeight = ImageSizeDefaults.defaultValue(),
        )
    }
}
