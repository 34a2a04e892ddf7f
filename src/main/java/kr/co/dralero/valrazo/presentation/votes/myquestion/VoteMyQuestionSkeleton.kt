/*
 * Draws the loading placeholder for the user's vote questions: a scrollable column with a title
 * bar followed by three identical card placeholders. Each card is a white, shadowed, rounded box
 * of fixed height that holds four bars made with the skeleton modifier, so the layout reads like
 * the real question list while data loads.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.util.skeleton
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * Uses a fixed 202dp height so every placeholder card is the same size, whatever the bars inside
 * need.
 */
@Composable
private fun QuestionSkeletonItem() {
    // Shadow and background come before padding, so the shadow and rounded white fill cover the
    // full card and the 16dp padding only insets the bars.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(202.dp)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        // Two wide bars come first, then two short 45dp bars, with 8dp, 24dp and 8dp gaps between
        // them.
        Box(
            modifier = Modifier.skeleton(120.dp, 20.dp, 4.dp),
        )

        Spacer(SpacingSize.SPACING_8)

        Box(
            modifier = Modifier.skeleton(240.dp, 20.dp, 4.dp),
        )

        Spacer(SpacingSize.SPACING_24)

        Box(
            modifier = Modifier.skeleton(45.dp, 16.dp),
        )

        Spacer(SpacingSize.SPACING_8)

        Box(
            modifier = Modifier.skeleton(45.dp, 16.dp),
        )
    }
}

@Composable
fun VoteMyQuestionSkeleton() {
    // Padding comes before verticalScroll, so the 20dp side inset stays fixed while the content
    // scrolls; spacedBy puts 20dp between the title group and each card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Puts the spacer and title bar in an inner column so spacedBy adds no gap between them.
        Column(
            modifier = Modifier,
        ) {
            Spacer(SpacingSize.SPACING_16)

            // Title placeholder
            Box(
                modifier = Modifier.skeleton(120.dp, 24.dp, 8.dp),
            )
        }

        // Three cards at 202dp, plus 20dp gaps, fill most of a typical screen.
        QuestionSkeletonItem()

        QuestionSkeletonItem()

        QuestionSkeletonItem()
    }
}
