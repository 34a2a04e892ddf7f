/*
 * Shows a horizontally scrolling row of makeup cards. Each card is drawn by NewMakeupCard with the
 * shared click listener and an impression tracker that passes the card id and its position to
 * onCardImpression.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

import model.MakeupCard
import newmakeup.NewMakeupClickListener

@Composable
fun NewMakeupCards(
    modifier: Modifier = Modifier,
    cards: List<MakeupCard>,
    clickListener: NewMakeupClickListener,
    onCardImpression: (Int, Int) -> Unit,
) {
    // The 20dp content padding insets the first and last cards at the scroll ends, while spacedBy
    // puts a 12dp gap between neighbouring cards only.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keys must be unique within a lazy list, so two cards with the same id would fail at
        // runtime. The zero-based index goes to both the card and the callback, so the third card
        // reports index 2.
        itemsIndexed(
            items = cards,
            key = { _, card -> card.id },
            itemContent = { index, card ->
                NewMakeupCard(
                    card = card,
                    clickListener = clickListener,
                    // Reports the card id together with its position once the card is seen.
                    modifier = Modifier.trackImpression(card) { onCardImpression(card.id, index) },
                    index = index,
                )
            },
        )
    }
}
