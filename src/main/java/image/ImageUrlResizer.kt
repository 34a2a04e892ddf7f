/*
 * Adds format and size query parameters to image URLs whose host contains the CDN name, and
 * returns other URLs unchanged. buildResizedUrl reads the density from a Context and passes it to
 * rewriteForCdn. That method chains the two builder extensions, format first, so format precedes
 * size in the query. Both extensions add nothing for ImageSize.ORIGINAL.
 */
package image

import android.content.Context
import android.net.Uri
import image2.ImageDensity
import image2.ImageFormat
import image2.ImageSize

object ImageUrlResizer {
  fun Uri.Builder.appendSizeParameter(
    size: ImageSize,
    density: ImageDensity,
  ): Uri.Builder {
    var builder = this

    if (size != ImageSize.ORIGINAL) {
      // The width is scaled by the density ratio and truncated, so width 100 at ratio 2.5 gives
      // size=250x, with no height.
      val scaledWidth: Int = (size.width * density.ratio).toInt()
      builder = builder.appendQueryParameter("size", "${scaledWidth}x")
    }

    return builder
  }

  fun Uri.Builder.appendFormatParameter(
    size: ImageSize,
    format: ImageFormat,
  ): Uri.Builder {
    var urlBuilder = this

    if (size != ImageSize.ORIGINAL) {
      urlBuilder = urlBuilder.appendQueryParameter("format", format.format)
    }

    return urlBuilder
  }

  fun buildResizedUrl(
    context: Context,
    imageUrl: String,
    size: ImageSize,
    format: ImageFormat = ImageFormat.WEBP,
  ): String = rewriteForCdn(
    imageUrl = imageUrl,
    size = size,
    format = format,
    density = ImageDensity.fromContext(context),
  )

  fun rewriteForCdn(
    imageUrl: String,
    size: ImageSize,
    format: ImageFormat,
    density: ImageDensity,
  ): String {
    val uri: Uri = Uri.parse(imageUrl)
    val host: String? = uri.host
    // A null host, as in a relative URL, also returns the input unchanged.
    if (host == null || !host.contains("img.image-cdn.example")) {
      return imageUrl
    }

    val builder: Uri.Builder = uri.buildUpon()

    val rewrite: Uri = builder
      .appendFormatParameter(size, format)
      .appendSizeParameter(size, density)
      .build()

    return rewrite.toString()
  }
}
