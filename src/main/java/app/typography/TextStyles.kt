package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * [token] as a Compose TextStyle in [color]; the same as token.toTextStyle(color).
 */
@Composable
fun textStyle(token: HDSTypographyToken, color: Color = Color.Unspecified): TextStyle = token.toTextStyle(color)
