/*
 * Renders a home sample section as a horizontal pager of fixed-ratio cards, plus its empty and
 * loading states. Contents sizes the cards from the screen width, puts CoverThumbnailCard on page
 * 0 and one ContentsImageCard per image URL after it, and shares the pager state with a PageScroll
 * indicator. A video cover goes through ContentsVideo, which builds its own ExoPlayer from
 * createMediaSource2 and plays only while its bounds pass an on-screen check. It uses
 * pauseAndSavePosition and seekAndPlay so playback resumes from the position kept in the shared
 * LastPlayTime, and ContentsVideoThumbnail covers the video with a preview image until the first
 * frame renders. Click and impression events leave through the optional dispatchViewEvent
 * callback.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toLetterSpacingSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toPixel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toTextSp
import kr.co.dralero.valrazo.presentation.view.compose.PageScroll
import summary.RelatedGoodsSummary
import kr.co.dralero.valrazo.R
import app.product3.HomeSampleSectionContentsEntity
import app.bridge.ViewEvent
import app.ui.listener.SaleGoods
import image.ImagePlaceholder
import image2.ImageSize

/**
 * Lays out the pager for one RelatedGoodsSummary. A non-null cache is passed down to the cover
 * video player so its data can be read through it. lastPlayTime is the holder the cover video
 * reads its resume position from and writes it back to.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Contents(
    contents: RelatedGoodsSummary,
    cache: SimpleCache?,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
    lastPlayTime: LastPlayTime = LastPlayTime(0L)
) {
    // Three evenly spaced gradient stops keep the background solid gray14 over the top half and
    // fade it to white over the bottom half.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(id = R.color.gray14),
                        colorResource(id = R.color.gray14),
                        colorResource(id = R.color.white)
                    )
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val screenMargin = 20.dp

        // Cards are 300dp wide unless the screen cannot fit 300dp plus a 20dp margin on each side.
        // In that case they shrink to the screen width minus both margins: a 360dp screen keeps
        // 300dp, while a 320dp screen gives 280dp.
        val cardWidth = if (screenWidth.dp < (300.dp + screenMargin * 2)) {
            screenWidth.dp - screenMargin * 2
        } else {
            300.dp
        }
        // Height is five quarters of the width, so 300dp gives 375dp and 280dp gives 350dp.
        val cardHeight = 5 * cardWidth / 4
        // end padding leaves room for the next card to peek in
        val margin = screenWidth.dp - cardWidth - screenMargin

        // The state is remembered without a key, so recomposition keeps the current page.
        // PageScroll reads this same state.
        val pageViewState = remember { PagerState(0) }
        // One page for the cover plus one per image URL, so an empty imageUrls list still gives a
        // single cover page.
        val pageCount = contents.imageUrls.size + 1

        // The start padding lines the first card up 20dp from the left edge. With a 360dp screen
        // and 300dp cards, the end padding works out to 40dp; with a 320dp screen and 280dp cards,
        // it is 20dp.
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = pageViewState,
            itemSpacing = 12.dp,
            contentPadding = PaddingValues(start = screenMargin, end = margin),
        ) { page ->
            if (page == 0) {
                // Page 0 is the cover and is the only page that receives the cache and
                // lastPlayTime, so video playback happens only here.
                CoverThumbnailCard(
                    coverThumbnail = contents.coverThumbnail,
                    thumbnailPreview = contents.preview,
                    cache = cache,
                    sampleGoods = contents.sampleGoods,
                    position = page,
                    modifier = Modifier
                        .width(cardWidth)
                        .height(cardHeight),
                    dispatchViewEvent = dispatchViewEvent,
                    lastPlayTime = lastPlayTime
                )
            } else {
                // Page n maps to imageUrls[n - 1] because the cover occupies index 0. position is
                // still the pager index, so the first image card reports position 1.
                ContentsImageCard(
                    imageUrl = contents.imageUrls[page - 1],
                    sampleGoods = contents.sampleGoods,
                    position = page,
                    modifier = Modifier
                        .width(cardWidth)
                        .height(cardHeight),
                    dispatchViewEvent = dispatchViewEvent,
                )
            }
        }
        // Shares pageViewState with the pager so the indicator follows the current page.
        PageScroll(
            state = pageViewState,
            modifier = Modifier.padding(top = 16.dp, bottom = 22.dp)
        )
    }
}

/**
 * Shown when the section has no samples left: a fixed pair of centered messages, with no input
 * besides the modifier.
 */
@Composable
fun ContentsEmpty(
    modifier: Modifier = Modifier,
) {
    // Vertical centering only takes effect when the caller gives this column more height than the
    // two texts need.
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = "해당 브랜드의 샘플이 모두 소진되었어요",
            color = colorResource(id = R.color.gray7),
            fontSize = 18.toTextSp(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.3).toLetterSpacingSp(),
            textAlign = TextAlign.Center,
            lineHeight = 26.toTextSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        Text(
            text = "다른 브랜드를 선택하여 샘플을 찾아보세요",
            color = colorResource(id = R.color.gray7),
            fontSize = 14.toTextSp(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 10.dp),
            letterSpacing = (-0.3).toLetterSpacingSp(),
            textAlign = TextAlign.Center,
            lineHeight = 21.toTextSp(),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

/**
 * Loads imageUrl at ImageSize.M, cropped to fill its bounds. The placeholder resource is painted
 * beneath the image content by the paint modifier, scaled with Inside so it keeps its own size
 * rather than stretching.
 */
@Composable
fun ContentsImage(
    imageUrl: String,
    @DrawableRes placeholderResId: Int,
    modifier: Modifier
) {
    val placeholder = painterResource(id = placeholderResId)
    ValraZoAsyncImage(
        model = imageUrl,
        contentDescription = "",
        imageSize = ImageSize.M,
        modifier = modifier
            .fillMaxSize()
            .paint(painter = placeholder, contentScale = ContentScale.Inside),
        contentScale = ContentScale.Crop
    )
}

/**
 * An image page: the picture fills the card and a 36dp bar at the bottom links to sampleGoods.
 * position is the pager index sent with each event.
 */
@Composable
fun ContentsImageCard(
    imageUrl: String,
    sampleGoods: SaleGoods,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null
) {
    // The shadow comes first so it is drawn outside the clip. The trailing clip then rounds the
    // corners of the image and the bar inside the box, and BottomCenter alignment pins the bar to
    // the bottom edge.
    Box(
        modifier = modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = colorResource(id = R.color.black).copy(alpha = 0.15f)
            )
            .background(Color.White)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.BottomCenter
    ) {
        ContentsImage(
            imageUrl = imageUrl,
            placeholderResId = ImagePlaceholder.defaultResId(),
            modifier = Modifier.fillMaxSize()
        )
        // Impression and click are attached to the bar, not the whole card, and both send
        // sampleGoods with position; with a null dispatchViewEvent they do nothing. Because
        // padding comes after clickable, the padded area is part of the touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(colorResource(id = R.color.alpha_90_tertiary))
                .onImpression(sampleGoods) {
                    dispatchViewEvent?.invoke(ImpressionGoods(sampleGoods, position))
                }
                .clickable {
                    dispatchViewEvent?.invoke(ClickGoods(sampleGoods, position))
                }
                .padding(start = 20.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted inner row takes all the width left beside the 16dp arrow, and its 4dp
            // end padding keeps the text off the arrow.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp)
            ) {
                Text(
                    text = "'",
                    fontSize = 12.toTextSp(),
                    letterSpacing = (-0.4).toLetterSpacingSp(),
                    color = Color.White,
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
                // A weight with fill = false lets the name shrink to its text, but it gives up
                // width first. A long name is therefore ellipsized on one line while the quote
                // mark and the trailing label stay fully visible.
                Text(
                    text = sampleGoods.goodsName,
                    fontSize = 12.toTextSp(),
                    letterSpacing = (-0.4).toLetterSpacingSp(),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f, fill = false)
                        .wrapContentHeight(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
                Text(
                    text = "' 샘플 체험하기",
                    fontSize = 12.toTextSp(),
                    letterSpacing = (-0.4).toLetterSpacingSp(),
                    color = Color.White,
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Loading state that mimics the pager layout with three shimmering card shapes, sized by the same
 * width and ratio rule as Contents.
 */
@Composable
fun ContentsShimmer(modifier: Modifier = Modifier) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenMargin = 20.dp

    val cardWidth = if (screenWidth.dp < (300.dp + screenMargin * 2)) {
        screenWidth.dp - screenMargin * 2
    } else {
        300.dp
    }
    val cardHeight = 5 * cardWidth / 4
    // The 34dp bottom padding adds space under the cards, and the same 34dp is added to the height
    // passed to the shimmer highlight.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(id = R.color.gray14),
                        colorResource(id = R.color.gray14),
                        colorResource(id = R.color.white)
                    )
                )
            )
            .padding(bottom = 34.dp)
    ) {
        // Each of the three boxes is shifted by one card width plus the pager's 12dp spacing. On a
        // 360dp screen they start at 20dp, 332dp and 644dp, so the later boxes extend past the
        // screen edge as pager cards would.
        for (i in 0..2) {
            val offsetX = screenMargin + (cardWidth + 12.dp) * i
            // The placeholder is always visible here. sampleShimmer receives the card height plus
            // the 34dp padding, and each box's own offset.
            Box(
                modifier = Modifier
                    .width(cardWidth)
                    .height(cardHeight)
                    .offset(x = offsetX)
                    .placeholder(
                        visible = true,
                        color = colorResource(id = R.color.gray9),
                        shape = RoundedCornerShape(16.dp),
                        highlight = PlaceholderHighlight.sampleShimmer(
                            height = 34.dp + cardHeight,
                            offsetX = offsetX
                        )
                    )
            )
        }
    }
}

/**
 * Plays videoUrl muted and looping inside a PlayerView. It starts and stops as the view moves into
 * and out of the visible area, and saves and restores its position through lastPlayTime.
 */
@Composable
fun ContentsVideo(
    videoUrl: String,
    thumbnailPreview: String?,
    cache: SimpleCache?,
    modifier: Modifier = Modifier,
    lastPlayTime: LastPlayTime
) {
    val context = LocalContext.current
    // Keyed on videoUrl and cache, so a change of either builds a new player; the DisposableEffect
    // below, keyed on that instance, releases the old one. The player starts paused, repeats the
    // single item, and has its volume set to zero before the source is prepared.
    val exoPlayer = remember(videoUrl, cache) {
        SimpleExoPlayer.Builder(context)
            .build()
            .apply {
                playWhenReady = false
                repeatMode = Player.REPEAT_MODE_ONE
                audioComponent?.volume = 0f
                prepare(createMediaSource2(context, videoUrl, cache))
            }
    }
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer.release() }
    }

    // Holds the last result of the visibility check. The lifecycle observer reads it on ON_START
    // to decide whether to resume.
    var playing by remember { mutableStateOf(false) }

    // left is 8dp converted to pixels. bottom is the root view's bottom coordinate, used as the
    // upper end of the vertical range checked below.
    val left = 8.dp.toPixel()
    val bottom = LocalView.current.rootView.bottom.toFloat()

    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                // The view counts as visible when its left edge in window coordinates is more than
                // 8dp from the window's left and its top or bottom lies between 0 and the root
                // view's bottom. Swiping the cover left until its left edge is at 8dp or less
                // stops playback, while the first page's 20dp start padding passes the check.
                val isInXRange = bounds.left > left
                val isInYRange = bounds.bottom in 0f..bottom || bounds.top in 0f..bottom
                playing = isInXRange && isInYRange
                // Transitions are gated on playWhenReady, so repeated layout callbacks while
                // already playing or already paused do not seek or save again.
                if (playing && !exoPlayer.playWhenReady) {
                    seekAndPlay(
                        exoPlayer = exoPlayer,
                        lastPlayTime = lastPlayTime.getTime()
                    )
                }
                if (!playing && exoPlayer.playWhenReady) {
                    pauseAndSavePosition(
                        exoPlayer = exoPlayer,
                        lastPlayTime = lastPlayTime
                    )
                }
            },
        factory = {
            PlayerView(context).apply {
                // The factory runs once per view, while update reattaches the current player so a
                // rebuilt exoPlayer is shown in the existing PlayerView.
                player = exoPlayer
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Controls are disabled and hidden so no playback UI appears over the card.
                // RESIZE_MODE_ZOOM fills the card and crops whatever overflows.
                controllerAutoShow = false
                useController = false
                hideController()
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        },
        update = { it.player = exoPlayer }
    )
    // Emitted after the AndroidView as a sibling in the caller's Box, so the preview image is
    // drawn over the video until the first frame arrives.
    ContentsVideoThumbnail(
        preview = thumbnailPreview,
        exoPlayer = exoPlayer,
        modifier = modifier.fillMaxSize()
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is keyed on the lifecycle owner and the player and removed in onDispose, so a
    // changed owner does not leave an old observer attached.
    DisposableEffect(lifecycleOwner, exoPlayer) {
        // ON_START resumes only if the last visibility check found the view visible, whereas
        // ON_STOP always pauses and saves.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (playing) {
                    seekAndPlay(
                        exoPlayer = exoPlayer,
                        lastPlayTime = lastPlayTime.getTime()
                    )
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                pauseAndSavePosition(
                    exoPlayer = exoPlayer,
                    lastPlayTime = lastPlayTime
                )
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Pausing on dispose saves the position if the player was still playing, so a later
        // composition of this video can resume from it.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            pauseAndSavePosition(
                exoPlayer = exoPlayer,
                lastPlayTime = lastPlayTime
            )
        }
    }
}

/**
 * Shows the preview image over the video until the player reports its first rendered frame, then
 * drops the image from composition.
 */
@Composable
fun ContentsVideoThumbnail(
    preview: String?,
    exoPlayer: SimpleExoPlayer,
    modifier: Modifier = Modifier
) {
    var isFirstFrameRendered by remember {
        mutableStateOf(false)
    }

    // The listener is added to and removed from the same player instance. Removal happens on
    // dispose or whenever exoPlayer changes.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                isFirstFrameRendered = true
            }
        }
        exoPlayer.addListener(listener)
        onDispose { exoPlayer.removeListener(listener) }
    }

    // A null preview or a failed load shows the default placeholder, the same painter used while
    // loading, on a gray9 background.
    if (isFirstFrameRendered.not()) {
        val placeholder = painterResource(id = ImagePlaceholder.defaultResId())
        @Suppress("DEPRECATION")
        ValraZoAsyncImage(
            model = preview,
            contentDescription = "",
            imageSize = ImageSize.ORIGINAL,
            placeholder = placeholder,
            error = placeholder,
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.gray9)),
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * The cover page: a video or image background under a darkening overlay, with the brand name,
 * title, keywords and the sample goods row at the bottom.
 */
@Composable
fun CoverThumbnailCard(
    coverThumbnail: HomeSampleSectionContentsEntity.CoverThumbnailEntity,
    thumbnailPreview: String?,
    cache: SimpleCache?,
    sampleGoods: SaleGoods,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
    lastPlayTime: LastPlayTime
) {
    Box(
        modifier = modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = colorResource(id = R.color.black).copy(alpha = 0.15f)
            )
            .background(Color.White)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Only ThumbnailType.VIDEO plays through ContentsVideo; any other type loads thumbnailUrl
        // as a still image.
        if (coverThumbnail.thumbnailType == HomeSampleSectionContentsEntity.ThumbnailType.VIDEO) {
            ContentsVideo(
                videoUrl = coverThumbnail.thumbnailUrl,
                thumbnailPreview = thumbnailPreview,
                cache = cache,
                modifier = Modifier.fillMaxSize(),
                lastPlayTime = lastPlayTime
            )
        } else {
            ContentsImage(
                imageUrl = coverThumbnail.thumbnailUrl,
                placeholderResId = ImagePlaceholder.defaultResId(),
                modifier = Modifier.fillMaxSize()
            )
        }
        // Two stacked backgrounds darken the media behind the white text. One is a flat 10% black
        // layer; the other is a gradient from 20% black at the top to transparent at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black).copy(alpha = 0.1f))
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(id = R.color.black).copy(alpha = 0.2f),
                            colorResource(id = R.color.transparent)
                        )
                    )
                )
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = sampleGoods.brandName,
                color = colorResource(id = R.color.gray14),
                fontWeight = FontWeight.Bold,
                fontSize = 14.toTextSp(),
                letterSpacing = (-0.4).toLetterSpacingSp(),
                lineHeight = 24.toTextSp(),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
            Text(
                text = coverThumbnail.title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 24.toTextSp(),
                letterSpacing = (-0.6).toLetterSpacingSp(),
                lineHeight = 28.toTextSp(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
            // Keywords that do not fit wrap onto extra lines, centered, with 6dp between them in
            // both directions. Each is prefixed with "#" and drawn in a pill shape, because
            // RoundedCornerShape(50) is a 50 percent corner radius.
            FlowRow(
                mainAxisAlignment = MainAxisAlignment.Center,
                mainAxisSpacing = 6.dp,
                crossAxisSpacing = 6.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 4.dp, vertical = 10.dp)
            ) {
                coverThumbnail.keywords.forEach {
                    Text(
                        text = "#${it}",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 11.toTextSp(),
                        letterSpacing = (-0.4).toLetterSpacingSp(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .wrapContentSize()
                            .background(
                                colorResource(id = R.color.black).copy(alpha = 0.24f),
                                RoundedCornerShape(50)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                    )
                }
            }
            // The weighted spacer takes all remaining height, pushing the 76dp SampleGoods row to
            // the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            // Receives the pager position and the callback, so its events carry the cover's index
            // of 0.
            SampleGoods(
                goods = sampleGoods,
                position = position,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
                dispatchViewEvent = dispatchViewEvent
            )
        }
    }
}

/**
 * Builds the media source for a video URL, reading through the cache when one is given. The second
 * DefaultDataSourceFactory argument is the user agent sent with network requests.
 */
private fun createMediaSource2(context: Context, sampleVideoUrl: String, cache: SimpleCache?): MediaSource {
    // Produces DataSource instances through which media data is loaded.
    var dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
        context,
        "exampleapp-home-sample"
    )
    val sampleUri = Uri.parse(sampleVideoUrl)

    // use cache if has.
    // Produces DataSource instances through which media data is loaded.
    cache?.also {
        // The cache factory wraps the default factory as its upstream, so data not found in the
        // cache is fetched through the default factory.
        dataSourceFactory = CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(dataSourceFactory)
    }
    // HLS is chosen only when the URL string ends exactly with ".m3u8", which is a case-sensitive
    // suffix check on the whole string. Anything else is treated as a single progressive file.
    return if (sampleVideoUrl.endsWith(".m3u8")) {
        HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(sampleUri))
    } else {
        // Constant bitrate seeking lets the extractor seek within files that lack a seek table by
        // assuming a constant bitrate.
        ProgressiveMediaSource.Factory(
            dataSourceFactory,
            DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        )
            .createMediaSource(MediaItem.fromUri(sampleUri))
    }
}

/**
 * Stores the current position only when the player was set to play. Calling this again on an
 * already paused player, as when ON_STOP is followed by dispose, therefore keeps the first saved
 * time. A null holder only pauses.
 */
private fun pauseAndSavePosition(exoPlayer: Player, lastPlayTime: LastPlayTime?) {
    exoPlayer.run {
        if (playWhenReady) {
            lastPlayTime?.time = currentPosition
        }
        playWhenReady = false
    }
}

/**
 * A saved time of 0 is raised to 1ms before seeking, and any larger time is used as is. Playback
 * then starts once the player is ready.
 */
private fun seekAndPlay(exoPlayer: Player, lastPlayTime: Long) {
    exoPlayer.run {
        seekTo(lastPlayTime.coerceAtLeast(1L))
        playWhenReady = true
    }
}
