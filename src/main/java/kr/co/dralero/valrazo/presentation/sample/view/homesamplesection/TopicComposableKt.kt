/*
 * Renders a horizontally scrolling row of topic chips and reports taps on them as view events.
 * Topics lays each entity out in a LazyRow and passes it, its index, the optional dispatcher and
 * the current selection to Topic. Topic compares ids to decide whether it is the selected chip,
 * swaps colors and font weight to match, and sends a TopicClickEvent through the dispatcher when
 * an unselected chip is tapped. Selection is not kept here: the caller supplies selectedTopic and
 * must recompose with a new one for the highlight to move.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.product3.HomeSampleSectionTopicEntity
import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.RankingUnitConverter
import app.res.ColorRes

@Composable
fun Topics(
    topics: List<HomeSampleSectionTopicEntity>,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
    selectedTopic: HomeSampleSectionTopicEntity? = null,
) {
    // Chips sit 8dp apart, inset 20dp at the sides and 10dp above and below, and the remembered
    // list state keeps the scroll position across recompositions.
    LazyRow(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        state = rememberLazyListState(),
        // 가능한 컨테이너 영역 채우기.
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
    ) {
        // The index handed on here becomes the position field of the click event.
        itemsIndexed(
            items = topics) { position, topic ->
            Topic(
                topic = topic,
                position = position,
                dispatchViewEvent = dispatchViewEvent,
                selectedTopic = selectedTopic,
            )
        }
    }
}

@Composable
fun Topic(
    topic: HomeSampleSectionTopicEntity,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
    selectedTopic: HomeSampleSectionTopicEntity? = null,
) {
    // When selectedTopic is null the left side is null, so a chip counts as selected only if its
    // own id is also null.
    val selected = selectedTopic?.id == topic.id
    val stroke = if (selected) ColorRes.gray2 else ColorRes.gray9
    val background = if (selected) ColorRes.gray2 else ColorRes.white
    val color = if (selected) ColorRes.white else ColorRes.gray3

    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal

    Text(
        text = topic.name ?: "",
        modifier = modifier
            .wrapContentSize()
            .clickable {
                // 이미 선택된 토픽은 클릭 이벤트를 보내지 않는다.
                if (!selected) {
                    // With no dispatcher the tap does nothing, and because clickable comes before
                    // background and padding, the whole padded chip is the touch target.
                    dispatchViewEvent?.invoke(TopicClickEvent(topic, position))
                }
            }
            .background(
                color = colorResource(id = background),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(id = stroke),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 10.dp,
                vertical = 6.dp,
            ),
        color = colorResource(id = color),
        fontSize = RankingUnitConverter.toTextUnit(14),
        fontWeight = fontWeight,
        lineHeight = RankingUnitConverter.toTextUnit(20),
    )
}
