/*
 * Shows a rounded, clickable banner ad image and reports impressions and clicks through caller
 * callbacks. Both callbacks receive the tracking id and the nullable purchase id, and clicks also
 * pass the landing link.
 */
package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import image2.ImageSize

/**
 * Both callbacks default to no-ops, so the banner can be shown without any reporting.
 */
@Composable
fun AdRandomBanner(
    modifier: Modifier = Modifier,
    bannerImage: String,
    adTrackingId: String,
    adPurchaseId: Int?,
    landingLink: String,
    onImpression: (String, Int?) -> Unit = { _, _ -> },
    onClick: (String, Int?, String) -> Unit = { _, _, _ -> },
) {
    // Ignores its own argument and forwards the captured ids. It is rebuilt only when an id or the
    // callback changes.
    val convertedImpressionHandler = remember(adTrackingId, adPurchaseId, onImpression) {
        { trackingId: String -> onImpression(adTrackingId, adPurchaseId) }
    }
    // Clipping comes first on the caller's modifier, so the click ripple stays inside the rounded
    // corners.
    val impressionTrigger = modifier.clip(RoundedCornerShape(8.dp))
        .trackImpression(adTrackingId) { convertedImpressionHandler(adTrackingId) }
    val convertedClickHandler = remember(adTrackingId, adPurchaseId, landingLink, onClick) {
        { onClick(adTrackingId, adPurchaseId, landingLink) }
    }


    // An aspect ratio of 3.99 means a 399dp-wide banner is 100dp tall, and Crop fills that box.
    ValraZoAsyncImage(
        model = bannerImage,
        contentDescription = null,
        imageSize = ImageSize.ORIGINAL,
        modifier = impressionTrigger
            .clickable(onClick = convertedClickHandler)
            .aspectRatio(3.99f),
        contentScale = ContentScale.Crop
    )
}
