package kr.co.dralero.valrazo.presentation.image.coil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import image.ImageUrlResizer
import image2.ImageSize

/**
 * The app's Coil image. A String model is a remote URL and is asked from the CDN in [imageSize]
 * (ImageUrlResizer; ORIGINAL and non-CDN URLs stay as they are); any other model (a drawable or
 * raw resource id, a Uri, a File) goes to Coil unchanged. [alignment] places the image inside
 * its bounds (centred unless given); [alpha] fades the drawn image.
 */
@Composable
fun ValraZoAsyncImage(
    model: Any?,
    contentDescription: String?,
    imageSize: ImageSize,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
) {
    val context = LocalContext.current
    val data = remember(model, imageSize) {
        if (model is String) ImageUrlResizer.buildResizedUrl(context, model, imageSize) else model
    }
    AsyncImage(
        model = data,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        contentScale = contentScale,
        alignment = alignment,
        alpha = alpha,
    )
}
