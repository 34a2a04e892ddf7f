/*
 * Lays out a vertically scrolling column that shows the same placeholder drawable at four fixed
 * square sizes (24, 100, 200 and 300 dp). Each image has a text label above it naming its size.
 * Every label gets 16dp of top padding and every image 4dp, so each label sits closer to its own
 * image than to the image above it. The caller's modifier is applied first. Full size, the
 * background token and scrolling are chained after it, so any size or padding the caller passes
 * comes before these.
 */
package kr.co.valrazo.designsystem.simulator.foundation.placeholderimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import color.ColorTokens
import image.ImageSizeDefaults
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * 플레이스홀더 이미지를 크기별로 노출하는 스크린
 * */
@Composable
fun PlaceholderImageScreen(modifier: Modifier = Modifier) {
    // Scrolling is required because the images alone are 624dp tall (24+100+200+300). The paddings
    // add 80dp more (4 × (16+4)), before label heights, which is taller than many screens.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = ColorTokens.background())
            .verticalScroll(state = rememberScrollState()),
    ) {
        // The label text is a literal that is not derived from the size below it, so changing one
        // sample means editing both.
        Text(
            "24dp",
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyTokens.label().toTextStyle()
        )

        // Padding comes before size, so the 4dp gap stays outside the square. Background comes
        // after size, so the placeholder colour fills only the 24dp square behind the drawable. A
        // null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(ImageSizeDefaults.placeholder()),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(24.dp)
                .background(color = ColorTokens.placeholderBackground())
        )
        Text(
            "100dp",
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyTokens.label().toTextStyle()
        )
        Image(
            painter = painterResource(ImageSizeDefaults.placeholder()),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(100.dp)
                .background(color = ColorTokens.placeholderBackground())
        )
        Text(
            "200dp",
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyTokens.label().toTextStyle()
        )
        // Same pattern as the smaller samples: only the label string and the size argument differ.
        Image(
            painter = painterResource(ImageSizeDefaults.placeholder()),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(200.dp)
                .background(color = ColorTokens.placeholderBackground())
        )
        Text(
            "300dp",
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyTokens.label().toTextStyle()
        )
        Image(
            painter = painterResource(ImageSizeDefaults.placeholder()),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(300.dp)
                .background(color = ColorTokens.placeholderBackground())
        )


    }
}
