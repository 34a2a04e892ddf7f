/*
 * Fills a FlexboxLayout with sale badge views. setBadges turns raw strings into Badge objects
 * through BadgeMapper.toBadges and then calls renderBadges. renderBadges clears the layout,
 * applies the count cap, picks a layout for each badge by its style and adds the views that were
 * built. Each create function inflates its own binding, sets badgeText to the badge's displayText
 * and returns the root view.
 */
@file:JvmName("SaleBadgeViews")

package kr.co.dralero.valrazo.presentation.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listener.Badge
import app.ui.listener.BadgeMapper
import com.google.android.flexbox.FlexboxLayout
import app.databinding.AccentBadgeBinding
import app.databinding.RoundedBadgeBinding
import app.databinding.RoundedLargeBadgeBinding
import app.databinding.TertiaryBadgeBinding
import app.res.StyleRes

fun setBadges(
    flexboxLayout: FlexboxLayout,
    badgeViewProps: List<String>?,
    tintAccentColor: Boolean?,
    maxBadgeCount: Int?,
) {
    // A null string list stays null, so the layout is only cleared.
    renderBadges(flexboxLayout, badgeViewProps?.let(BadgeMapper::toBadges), tintAccentColor, maxBadgeCount)
}

fun renderBadges(
    flexboxLayout: FlexboxLayout,
    badges: List<Badge>?,
    tintAccentColor: Boolean?,
    maxBadgeCount: Int?,
) {
    // Clearing first means repeated calls replace the old badges instead of adding to them.
    flexboxLayout.removeAllViews()

    // A null maxBadgeCount shows every badge. A cap of 3 on five badges keeps the first three. A
    // negative cap makes take throw.
    badges?.take(maxBadgeCount ?: badges.size)?.forEach { saleBadge ->
        val badgeView = when (saleBadge.getStyle()) {
            StyleRes.ComponentLabel_Squared_Accent -> createAccentBadge(flexboxLayout, saleBadge)
            StyleRes.ComponentLabel_Squared_Tertiary -> createTertiaryBadge(flexboxLayout, saleBadge)
            // The large rounded layout is used only when tintAccentColor is true. Both null and
            // false give the regular rounded badge.
            StyleRes.ComponentLabel_Rounded_Large ->
                if (tintAccentColor == true) {
                    createRoundedLargeBadge(flexboxLayout, saleBadge)
                } else {
                    createRoundedBadge(flexboxLayout, saleBadge)
                }

            else -> null
        }

        // Styles that are not matched give null and are skipped here. They are still counted by
        // take, so with a cap of 2 and an unknown first style, only one badge is shown.
        badgeView?.let(flexboxLayout::addView)
    }
}

fun createRoundedBadge(parent: ViewGroup, saleGoodsBadge: Badge): View {
    // The view is inflated with parent for layout params but is not attached, because renderBadges
    // adds it itself.
    val binding = RoundedBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.badgeText.text = saleGoodsBadge.displayText

    return binding.root
}

fun createRoundedLargeBadge(parent: ViewGroup, saleGoodsBadge: Badge): View {
    val binding = RoundedLargeBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.badgeText.text = saleGoodsBadge.displayText

    return binding.root
}

fun createAccentBadge(parent: ViewGroup, saleGoodsBadge: Badge): View {
    val binding = AccentBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.badgeText.text = saleGoodsBadge.displayText

    return binding.root
}

fun createTertiaryBadge(parent: ViewGroup, saleGoodsBadge: Badge): View {
    val binding = TertiaryBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.badgeText.text = saleGoodsBadge.displayText

    return binding.root
}
