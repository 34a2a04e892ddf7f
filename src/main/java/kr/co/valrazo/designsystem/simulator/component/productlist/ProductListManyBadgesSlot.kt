/*
 * Fills a flow row with seven identical light-gray rectangle badges, to preview how a product list
 * handles many badges.
 */
package kr.co.valrazo.designsystem.simulator.component.productlist

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.valrazo.designsystem.component.badge.HDSBadge

@OptIn(ExperimentalLayoutApi::class)
internal val ProductListManyBadgesSlot: @Composable FlowRowScope.() -> Unit = {
    repeat(7) { index ->
        HDSBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.M,
            color = BadgeColor.LIGHT_GRAY,
            text = "뱃지$index",
        )
    }
}
