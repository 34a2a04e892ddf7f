package app.design

import androidx.compose.ui.graphics.Color

/** Text colour of the status label drawn on an event card; the same in every status. */
val labelTextColor: Color = Color.White

/** Label backgrounds for events that are still running (open, winner announcement). */
object PrimaryPalette {
    val activeLabelBackground: Color = Color(0xFFFF4F6C)
}

/** Label backgrounds for events the user applied to, or that are closed. */
object SecondaryPalette {
    val appliedLabelBackground: Color = Color(0xFF5E6BFF)
    val closedLabelBackground: Color = Color(0xFF8A8A8A)
}
