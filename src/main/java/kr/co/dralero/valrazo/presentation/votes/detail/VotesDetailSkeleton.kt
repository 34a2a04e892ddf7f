/*
 * Draws a loading placeholder for the vote detail screen using skeleton boxes. VotesDetailSkeleton
 * stacks a two-bar header and three SkeletonItem cards, and each card uses a shadowed white
 * rounded card with title, subtitle and bottom-row placeholders.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.util.skeleton
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer as HdsSpacer

@Composable
fun SkeletonItem() {
    val modifier = Modifier.fillMaxWidth().height(168.dp)
    // The shadow is applied before the background so it sits outside the rounded white fill, both
    // sized to the fixed 168dp card.
    val cardModifier = modifier
        .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
        .background(Color.White, RoundedCornerShape(16.dp))

    // Padding comes after background in the chain, so the white card covers the full 168dp while
    // the placeholders sit 16dp inside it.
    Column(
        cardModifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier.skeleton(120.dp, 24.dp, 8.dp))

        HdsSpacer(SpacingSize.SPACING_8)

        Box(Modifier.skeleton(240.dp, 12.dp, 8.dp))

        HdsSpacer(SpacingSize.SPACING_8)

        // The two weighted boxes split the row width left after the middle box and the two 8dp
        // gaps equally.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)){
            Box(Modifier.weight(1f).skeleton(80.dp, 8.dp))
            Box(Modifier.skeleton(16.dp, 13.dp, 4.dp))
            Box(Modifier.weight(1f).skeleton(80.dp, 8.dp))
        }
    }
}

@Composable
fun VotesDetailSkeleton() {
    // The 20dp spacing applies between the header column and each card, and also between
    // consecutive cards.
    Column(
        Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HdsSpacer(SpacingSize.SPACING_16)

            Box(Modifier.skeleton(120.dp, 24.dp, 8.dp))

            HdsSpacer(SpacingSize.SPACING_4)

            Box(Modifier.skeleton(240.dp, 12.dp, 8.dp))
        }

        SkeletonItem()

        SkeletonItem()

        SkeletonItem()
    }
}
