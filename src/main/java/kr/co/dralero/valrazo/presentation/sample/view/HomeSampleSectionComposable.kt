/*
 * Renders the home sample-trial section by observing several LiveData streams on one view model
 * and choosing a composable for each state they hold. Nothing at all is drawn until the section
 * state is Success. After that, the title, topics, brand navigator and contents each read their
 * own stream, so each part can show data, a shimmer or a placeholder independently. Every user
 * interaction is forwarded as an event to viewModel.handleEvent. The topics and contents also
 * write their layout coordinates into viewModel.cacheMap, which lets the view model read where
 * those parts sit on screen.
 */
package kr.co.dralero.valrazo.presentation.sample.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.model.size.Decision
import app.model.size.GarmentSize
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onVisible
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.BrandNavigatorEmpty
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.BrandNavigator
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.BrandNavigatorShimmer
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.Contents
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.ContentsEmpty
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.ContentsShimmer
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.GoodsList
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.GoodsListShimmer
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.Topics
import kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel as HomeSampleSectionViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.product3.HomeSampleSectionTopicEntity

@Composable
fun HomeSampleSection(viewModel: HomeSampleSectionViewModel) {
    // observeAsState starts with null before LiveData emits, so the whole section is skipped until
    // a value arrives.
    val state = viewModel.sectionStateLive.observeAsState()

    // State.value is an interface property, so Kotlin cannot smart-cast it after the is check, and
    // the next line casts it explicitly.
    if (state.value is HomeSampleSectionViewModel.SectionState.Success) {
        val data = (state.value as HomeSampleSectionViewModel.SectionState.Success).data
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .onVisible(data) {
                    // The callback given to onVisible, keyed on the current section data, forwards
                    // SampleEmptyKey.INSTANCE to the view model.
                    viewModel.handleEvent(SampleEmptyKey.INSTANCE)
                },
        ) {
            HomeSampleSectionTitle(viewModel)
            // The State object itself is passed rather than its value, so the topics composable
            // reads the section state on its own.
            HomeSampleSectionTopics(viewModel, state)
            HomeSampleSectionBrandNavigator(viewModel)
            HomeSampleSectionContents(viewModel)
            // This fixed 32dp gap closes the section below whichever contents branch was drawn.
            Spacer(modifier = Modifier.size(32.dp))
        }
    }
}

@Composable
private fun HomeSampleSectionTitle(viewModel: HomeSampleSectionViewModel) {
    // These spacers give 16dp above the title and 8dp below it.
    Spacer(modifier = Modifier.size(16.dp))
    HDSTitle(
        title = "써봐야 아니까, 샘플 체험",
        titleSize = GarmentSize.M,
        modifier = Modifier
            .background(ValrazoColors.titleBackgroundColor()),
        rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
        onClick = {
            viewModel.handleEvent(SampleRouteKey.INSTANCE)
        },
    )
    Spacer(modifier = Modifier.size(8.dp))
}

@Composable
private fun HomeSampleSectionTopics(
    viewModel: HomeSampleSectionViewModel,
    sectionState: State<HomeSampleSectionViewModel.SectionState?>,
) {
    // The safe cast yields null for any non-Success state. The comparison below is then false and
    // no topics are drawn.
    val sectionData = (sectionState.value as? HomeSampleSectionViewModel.SectionState.Success)?.data
    if (sectionData?.topicType == HomeSampleSectionTopicEntity.TopicType.TOPIC) {
        // The selected topic is observed only inside this branch, so the subscription exists only
        // while the topic type is TOPIC.
        val selectedTopic = viewModel.selectedSectionLive.observeAsState().value

        Topics(
            topics = sectionData.topics,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                // remembers where the topics are laid out, under the key "t"
                .onGloballyPositioned {
                    // The entry is overwritten on every layout pass, so it always holds the latest
                    // coordinates.
                    viewModel.cacheMap["t"] = it
                },
            dispatchViewEvent = { event ->
                viewModel.handleEvent(event)
            },
            selectedTopic = selectedTopic
        )
    }
}

@Composable
private fun HomeSampleSectionBrandNavigator(viewModel: HomeSampleSectionViewModel) {
    val state = viewModel.contentsStateLive.observeAsState().value

    // A null state before the first emission, or any other state, falls to else and draws nothing.
    when (state) {
        is HomeSampleSectionViewModel.ContentsState.Success -> {
            BrandNavigator(
                summaries = state.data,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                selectedSummary = viewModel.selectedSummaryLive.observeAsState().value,
                dispatchViewEvent = { event ->
                    viewModel.handleEvent(event)
                },
                5,
            )
        }
        is HomeSampleSectionViewModel.ContentsState.Empty -> {
            // The Empty state shows a shimmer with a fixed 240dp height in place of the navigator.
            BrandNavigatorShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
            )
        }
        is HomeSampleSectionViewModel.ContentsState.Loading -> {
            // The Loading state stacks the empty navigator, the empty contents and a goods-list
            // shimmer. The contents composable below also reacts to its own stream, so both parts
            // can draw at the same time.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                BrandNavigatorEmpty()
                ContentsEmpty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
                GoodsListShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
        }
        else -> {
            // do nothing
        }
    }
}

@Composable
private fun HomeSampleSectionContents(viewModel: HomeSampleSectionViewModel) {
    // This reads summaryStateLive, a separate stream from the contentsStateLive that the brand
    // navigator uses.
    val state = viewModel.summaryStateLive.observeAsState().value

    when (state) {
        is HomeSampleSectionViewModel.SummaryState.Success -> {
            Contents(
                contents = state.data,
                cache = if (RemoteConfigManager.getBoolean("home_sample_cache_enable")) viewModel.homeSimpleCache else null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    // remembers where the contents are laid out, under the key "c"
                    .onGloballyPositioned {
                        viewModel.cacheMap["c"] = it
                    },
                dispatchViewEvent = { event ->
                    viewModel.handleEvent(event)
                },
                lastPlayTime = viewModel.debouncer
            )
            // The goods list uses the same Success data as Contents and shows at most 3 goods.
            GoodsList(
                goodsList = state.data.goodsList,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                maxVisibleGoodsCount = 3,
                dispatchViewEvent = { event -> viewModel.handleEvent(event) }
            )
        }
        is HomeSampleSectionViewModel.SummaryState.Empty -> {
            // The Empty summary state shows a contents shimmer with a fixed 240dp height.
            ContentsShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
            )
        }
        is HomeSampleSectionViewModel.SummaryState.Loading -> {
            // The Loading summary state shows the empty contents placeholder above a goods-list
            // shimmer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                ContentsEmpty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
                GoodsListShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
        }
        else -> {
            // do nothing
        }
    }
}
