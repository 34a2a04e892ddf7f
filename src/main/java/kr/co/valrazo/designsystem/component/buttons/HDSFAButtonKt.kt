package kr.co.valrazo.designsystem.component.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.res.DrawableRes

/**
 * HDSFAButton
 *
 * @param colorFilter: fab image 에 colorFilter 를 주기 위해서 필요.
 * @param onClick: fab 을 눌렀을 때 호출된다.
 */
@Composable
private fun HDSFAButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    colorFilter: ColorFilter?,
    onClick: () -> Unit = {}
) {
    // The click handler is added after the caller's modifier, so it covers the final bounds.
    // contentDescription is null, so accessibility services get no label for this clickable image.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .clickable(
                onClick = onClick
            ),
        colorFilter = colorFilter
    )
}

/**
 *
 * `fab` drawable 을 원형으로 그리고, tap gesture 를 인지하여 제공된 onClick 을 호출한다.
 * drawable 을 불러오지 못하면 아무것도 그리지 않는다.
 */
@Composable
fun HDSFAButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // If getDrawable returns null, nothing is composed at all. The bitmap is rebuilt on every
    // recomposition because nothing here is remembered.
    ContextCompat.getDrawable(context, DrawableRes.fab)
        ?.toBitmap()?.asImageBitmap()?.let {
            val painter = BitmapPainter(it)
            // A null colorFilter keeps the drawable's own colours. The clip comes before
            // clickable, so the press ripple is drawn inside the circle.
            HDSFAButton(
                modifier = modifier.clip(CircleShape),
                painter = painter,
                colorFilter = null,
                onClick = onClick
            )
        }
}
