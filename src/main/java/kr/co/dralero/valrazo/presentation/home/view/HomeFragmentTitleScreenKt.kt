/*
 * Draws a full-width home section title with 16dp of vertical space around it, passing to the
 * design system's HDSTitle at size M with a right-arrow icon. Callers give the text and may give a
 * click handler, which otherwise does nothing.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.size.Decision
import app.model.size.GarmentSize
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.ui.palette.ValrazoColors

@Composable
public fun HomeValrazoShoppingTitle(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied first, then full width and the vertical padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        // The background sits on the title itself, so the padded area above and below it shows
        // whatever lies behind the Column.
        HDSTitle(
            title = title,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(color = ValrazoColors.background),
            rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
            onClick = onClick,
        )
    }
}

@Composable
public fun HomeLorleZoTitle(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit = {},
) {
    // The body matches HomeValrazoShoppingTitle; edits to one do not carry over to the other.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        // Same title setup as above.
        HDSTitle(
            title = title,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(color = ValrazoColors.background),
            rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
            onClick = onClick,
        )
    }
}
