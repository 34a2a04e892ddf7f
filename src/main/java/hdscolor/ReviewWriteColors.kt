package hdscolor

import androidx.compose.ui.graphics.Color
import app.ui.palette.ValrazoColors

// Colours of the review form: its background and the accent of each text section (good, bad,
// honey tip).
val backgroundColor: Color = ValrazoColors.backgroundColor
val goodTextColor: Color = Color(0xFF00A5AA)
val badTextColor: Color = Color(0xFFF53C3C)
val honeyTipColor: Color = Color(0xFFFFB200)
