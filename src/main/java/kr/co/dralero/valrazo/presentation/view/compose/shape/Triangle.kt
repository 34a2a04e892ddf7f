package kr.co.dralero.valrazo.presentation.view.compose.shape

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate

/** An isosceles triangle pointing up, filling its bounds. */
val TriangleShape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    close()
}

/**
 * A triangle pointing up, turned by [degree] (180 points it down). What [modifier] draws
 * (background, border) is clipped to the triangle.
 */
@Composable
fun Triangle(modifier: Modifier = Modifier, degree: Float = 0f) {
    Box(
        modifier = Modifier
            .rotate(degree)
            .clip(TriangleShape)
            .then(modifier)
    )
}
