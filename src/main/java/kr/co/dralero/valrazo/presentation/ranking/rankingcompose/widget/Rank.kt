/*
 * Draws rank-change indicators for a ranking list: a colored triangle with a number for rises and
 * falls, a bold plain rank number, a localized "new" label, or a short gray bar. UpDownRankView
 * picks one by matching a RankStyle and hands the value to UpRankView or DownRankView. Those two
 * share the same row layout and differ only in their color resource and triangle path builder.
 * Each passes its builder to drawCanvas, which calls it with the canvas size at draw time.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.sp

@Composable
fun DownRankView(rank: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // One color resource tints both the triangle and the number, so they always match.
        val color = colorResource(R.color.rank_down)
        // The Box reserves the same 7x5 dp slot as the Canvas inside drawCanvas, so the triangle
        // keeps a fixed footprint ahead of the 3 dp spacer and text.
        Box(modifier = Modifier.size(width = 7.dp, height = 5.dp)) {
            drawCanvas(path = ::buildDownTrianglePath, color = color)
        }
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = rank,
            color = color,
            fontStyle = FontStyle.Normal,
            fontSize = sp(11),
            fontWeight = FontWeight.Medium,
            lineHeight = sp(17),
        )
    }
}

@Composable
fun UpRankView(rank: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val color = colorResource(R.color.rank_up)
        Box(modifier = Modifier.size(width = 7.dp, height = 5.dp)) {
            drawCanvas(path = ::buildUpTrianglePath, color = color)
        }
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = rank,
            color = color,
            fontStyle = FontStyle.Normal,
            fontSize = sp(11),
            fontWeight = FontWeight.Medium,
            lineHeight = sp(17),
        )
    }
}

@Composable
fun NumberRankView(
    modifier: Modifier = Modifier,
    rank: String,
    fontSize: TextUnit = sp(13),
) {
    // Only fontSize can be overridden; line height stays at sp(19) and color at black whatever
    // size is passed.
    Text(
        text = rank,
        modifier = modifier,
        fontStyle = FontStyle.Normal,
        color = colorResource(R.color.black),
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        lineHeight = sp(19),
        textAlign = TextAlign.Center,
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
    )
}

@Composable
fun UpDownRankView(style: RankStyle = RankStyle.Blank) {
    // Rank values show the upward indicator and Text values the downward one; New shows a label
    // and Blank, the default, shows a 10x2 dp gray bar.
    when (style) {
        RankStyle.New -> {
            Text(
                text = stringResource(R.string.ranking_new),
                modifier = Modifier,
                fontWeight = FontWeight.SemiBold,
                fontSize = sp(10),
                fontStyle = FontStyle.Normal,
                lineHeight = sp(17),
                color = colorResource(R.color.accent1),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }

        is RankStyle.Rank -> {
            UpRankView(rank = style.value)
        }

        is RankStyle.Text -> {
            DownRankView(rank = style.value)
        }

        RankStyle.Blank -> {
            Box(
                modifier = Modifier
                    .size(width = 10.dp, height = 2.dp)
                    .background(color = colorResource(R.color.gray5)),
            )
        }
    }
}

@Composable
private fun drawCanvas(
    path: (Size) -> Path,
    color: Color,
) {
    // The size in onDraw is in pixels, not dp: at density 2 the 7x5 dp canvas gives 14x10 px, so
    // the up apex lands at (7, 0).
    Canvas(
        modifier = Modifier.size(width = 7.dp, height = 5.dp),
        onDraw = {
            drawPath(path(size), color)
        }
    )
}

// Triangle pointing up: apex at the top center, base along the bottom edge.
fun buildUpTrianglePath(size: Size): Path {
    return Path()
        .apply {
            moveTo(size.width / 2, 0F)
            lineTo(x = size.width, y = size.height)
            // The path is left open; drawPath fills by default, and filling closes the shape
            // implicitly, so no close() call is needed.
            lineTo(x = 0F, y = size.height)
        }
}

// Triangle pointing down: base along the top edge, apex at the bottom center.
fun buildDownTrianglePath(size: Size): Path {
    return Path().apply {
        // At 14x10 px the points are (0,0), (7,10) and (14,0), giving a downward apex at the
        // bottom center.
        moveTo(0F, 0F)
        lineTo(x = size.width / 2, y = size.height)
        lineTo(x = size.width, y = 0F)
    }
}
