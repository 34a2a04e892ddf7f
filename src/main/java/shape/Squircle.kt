package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The rounded ("squircle") outline of a button with this corner radius.
 */
fun Dp.rSquircle(): Shape = RoundedCornerShape(this)
