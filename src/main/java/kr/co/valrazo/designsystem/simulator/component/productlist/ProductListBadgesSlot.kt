/*
 * Supplies a fixed set of four small deep-red capsule badges for a product-list preview. The
 * lambda is an extension on FlowRowScope, so the flow row that invokes it lays the badges out and
 * wraps them.
 */
package kr.co.valrazo.designsystem.simulator.component.productlist

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.valrazo.designsystem.component.badge.HDSBadge

/**
 * The opt-in is required because FlowRowScope belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
internal val ProductListBadgesSlot: @Composable FlowRowScope.() -> Unit = {
    HDSBadge(
        type = BadgeShape.CAPSULE,
        size = BadgeSize.S,
        color = BadgeColor.DEEP_RED,
        text = "only샘플",
    )
    HDSBadge(
        type = BadgeShape.CAPSULE,
        size = BadgeSize.S,
        color = BadgeColor.DEEP_RED,
        text = "증정",
    )
    HDSBadge(
        type = BadgeShape.CAPSULE,
        size = BadgeSize.S,
        color = BadgeColor.DEEP_RED,
        text = "쿠폰",
    )
    HDSBadge(
        type = BadgeShape.CAPSULE,
        size = BadgeSize.S,
        color = BadgeColor.DEEP_RED,
        text = "1+1",
    )
}
