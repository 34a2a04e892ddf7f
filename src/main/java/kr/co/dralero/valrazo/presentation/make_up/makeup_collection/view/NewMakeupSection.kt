/*
 * Shows the new-makeup area of the makeup collection screen. NewMakeupSection reads the card list
 * from MakeupCollectionViewModel and shows nothing while that list is empty. Otherwise it stacks a
 * title, the cards and, at the bottom, NewMakeupBanner. Impressions are reported at two levels:
 * one callback for the whole card list and another for single cards. The layout coordinates of the
 * cards are stored in the view model's cachedStates map.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import newmakeup.NewMakeupClickListener
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.size.GarmentSize
import app.ui.palette.BannerBackground
import app.ui.palette.SectionBackground
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onListImpression
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendHighlight
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.dpToSp
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

/**
 * Banner row with a weighted text block on the left and a small primary button on the right. A
 * click only forwards to buttonClickListener, which does nothing by default.
 */
@Composable
@Suppress("FunctionName")
fun NewMakeupBanner(
    buttonClickListener: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(BannerBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width the button and spacer leave, so a long title wraps
        // instead of pushing the button out of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            text = buildAnnotatedString {
                // The highlighted string is appended before the plain title, so the highlight
                // always leads the sentence.
                appendHighlight(stringResource(R.string.new_makeup_banner_title_highlight))
                append(stringResource(R.string.new_makeup_banner_title))
            },
            fontWeight = FontWeight.Bold,
            fontSize = dpToSp(13),
            lineHeight = dpToSp(19),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
        Spacer(modifier = Modifier.size(12.dp))
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.S,
            state = ButtonState.Enabled,
            modifier = Modifier.padding(end = 12.dp),
            text = stringResource(R.string.new_makeup_banner_button),
            onClick = { buttonClickListener() }
        )
    }
}

/**
 * Renders the section only when the observed card list has entries. Card clicks go to
 * clickListener, and card impressions go to onCardImpression with its two Int arguments. The
 * banner button calls brandInputButtonClickListener.
 */
@Composable
@Suppress("FunctionName")
fun NewMakeupSection(
    clickListener: NewMakeupClickListener,
    viewModel: MakeupCollectionViewModel = viewModel(),
    onCardsImpression: () -> Unit,
    onCardImpression: (Int, Int) -> Unit,
    brandInputButtonClickListener: () -> Unit,
) {
    // observeAsState starts from emptyList, so the section stays hidden until the LiveData emits a
    // non-empty list. Each later emission recomposes it.
    val newMakeupCards by viewModel.newMakeupCardsState.observeAsState(emptyList())
    // When the list is empty, nothing is laid out. No impression callbacks run and no coordinates
    // are cached.
    if (newMakeupCards.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(SectionBackground),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.size(48.dp))
            HDSTitle(
                buildAnnotatedString {
                    append(stringResource(R.string.new_makeup_section_title))
                    // Only the highlight substring gets the fixed color span. The preceding title
                    // text keeps HDSTitle's own styling.
                    withStyle(SpanStyle(color = Color(0xFF41BDD0))) {
                        append(stringResource(R.string.new_makeup_section_title_highlight))
                    }
                },
                GarmentSize.M
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The Box carries the list-level impression modifier, keyed by the current card list.
            // Per-card impressions are handled separately inside NewMakeupCards.
            Box(modifier = Modifier.onListImpression(newMakeupCards) { onCardsImpression() }) {
                NewMakeupCards(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            // Layout position of the cards, kept in the view model under "cards"
                            viewModel.cachedStates["cards"] = coordinates
                        },
                    cards = newMakeupCards,
                    clickListener = clickListener,
                    onCardImpression = onCardImpression
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // The banner is part of this Column, so it appears only when there are cards.
            NewMakeupBanner(brandInputButtonClickListener)
        }
    }
}
