/*
 * Renders a home-screen vote card that shows who asked, the question, side-by-side answer options
 * and a total vote count. HomeVoteReady reads the state, resolves the nickname texts and hands
 * plain values to Content, which owns the touch bookkeeping and drives a ScaleCarousel for the
 * option scale animation. Each Option turns raw press, release and tap gestures into callbacks,
 * and Content decides which of them count as a real selection before passing the chosen option
 * back up with the state.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.ui.palette.TextColors
import color.cardBackgroundColor
import colors.optionDefaultColor
import colors.optionPressedColor
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.res.DrawableRes
import app.res.StringRes
import token.HdsTokenProperty
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize
import image.ImageSizeDefaults
import vote.VoteState

/**
 * Three remembered states work together: pressedOptionIndex is the option currently held down,
 * validPressTapIndex is the option whose tap may still fire the callback, and isPulseEffectActive
 * gates the idle carousel cycle.
 */
@Composable
private fun Content(
    isEffectActive: Boolean,
    nickName: String,
    nickNameDescription: String,
    options: List<VoteState.VoteReadyState.Option>,
    question: String,
    totalVoteCount: Int,
    enabled: Boolean,
    onOptionClick: (VoteState.VoteReadyState.Option) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Created once without keys, so it keeps the option count from the first composition.
    val readyAnimateState = remember {
        ScaleCarousel(itemCount = options.size)
    }
    val pressedOptionIndex = remember {
        mutableStateOf<Int?>(null)
    }

    val validPressTapIndex = remember {
        mutableStateOf<Int?>(null)
    }

    // Seeded from isEffectActive only on first composition; later changes to that parameter are
    // not picked up here.
    val isPulseEffectActive = remember {
        mutableStateOf(isEffectActive)
    }

    // Re-runs whenever the held option changes: a held index animates that option, and a release
    // resets all scales and restarts the cycle only if no press has happened yet. On first
    // composition the index is null, so this also resets and may start the cycle.
    LaunchedEffect(pressedOptionIndex.value) {
        val activeIndex = pressedOptionIndex.value
        if (activeIndex != null) {
            readyAnimateState.animateSelected(activeIndex)
        } else {
            readyAnimateState.resetScales()

            // skip 이면 카드 툭튀는 애니메이션 skip
            if (isPulseEffectActive.value) {
                readyAnimateState.startCycle(coroutineScope)
            }
        }
    }

    // Starts the cycle when the card enters composition and stops it when the card leaves, so the
    // carousel does not keep running after disposal.
    DisposableEffect(Unit) {
        if (isPulseEffectActive.value) {
            readyAnimateState.startCycle(coroutineScope)
        }
        onDispose {
            readyAnimateState.stopCycle()
        }
    }
    Column(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth(),
    ) {
        // The nickname is drawn in a bold span and the description follows in the regular body
        // style, both in the secondary text color.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    TypographyTokens.bodyBold.toTextStyle(
                        color = TextColors.secondary,
                    ).toSpanStyle(),
                ) {
                    append(nickName)
                }
                append(nickNameDescription)
            },
            style = TypographyTokens.body.toTextStyle(
                color = TextColors.secondary,
            ),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Shows at most the first 100 characters of the question.
        Text(
            text = question.take(100),
            style = TypographyTokens.title.toTextStyle(
                color = TextColors.primary,
            ),
        )
        // IntrinsicSize.Max gives every option the height of the tallest one, and weight(1f) below
        // splits the width equally.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example with two fingers: finger A presses option 0, so pressed and valid both
            // become 0; finger B then presses option 1 and is ignored because pressed is not null.
            // B's tap on 1 fails the valid check, and A's later tap on 0 passes it.
            options.forEachIndexed { index, option ->
                Option(
                    text = option.text,
                    imageUrl = option.imageUrl,
                    isPressed = pressedOptionIndex.value == index,
                    scale = { readyAnimateState.scaleAt(index) },
                    enabled = enabled,
                    modifier = Modifier.weight(1f),
                    onTouchDown = {
                        // 이미 다른 옵션을 누르고 있지 않을 때만 인덱스 갱신
                        // 한 손가락 누른채로 다른 손가락 옵션 클릭 못하게 처리
                        if (pressedOptionIndex.value == null) {
                            pressedOptionIndex.value = index
                            validPressTapIndex.value = index
                            // Any press turns the idle pulse off for good, so releasing a press
                            // never restarts the cycle.
                            isPulseEffectActive.value = false
                        }
                    },
                    onTouchUp = {
                        if (pressedOptionIndex.value == index) {
                            // Only the option that owns the press may clear it, so releasing a
                            // second finger does not end the first finger's press.
                            pressedOptionIndex.value = null
                        }
                    },
                    onClick = {
                        // Tap이 발생한 인덱스가 눌려진 인덱스와 일치할 때만 콜백 (앞선 제스처가 없던 경우)
                        if (validPressTapIndex.value == index) {
                            onOptionClick(option)
                            // Cleared after use so one press yields at most one callback. A press
                            // that ends without a tap leaves it set until the next accepted press
                            // overwrites it.
                            validPressTapIndex.value = null
                        }
                    },
                )
                // One icon between each pair of neighbours: two options get one icon, and a single
                // option or an empty list gets none.
                if (index < options.lastIndex) {
                    Image(
                        painter = painterResource(DrawableRes.icon_vs_mint),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp, 13.dp),
                    )
                }
            }
        }

        Footer(totalVoteCount)
    }
}

/**
 * The formatted count sits in a bold span; the outer style has the same caption token with normal
 * weight, so the description text after it is not bold.
 */
@Composable
private fun Footer(
    totalVoteCount: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableRes.icon_point_a_3d),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    TypographyTokens.captionBold.toTextStyle(
                        color = TextColors.secondary,
                    ).toSpanStyle(),
                ) {
                    append(
                        stringResource(
                            StringRes.vote_ready_total_count,
                            totalVoteCount.toCommaString(),
                        ),
                    )
                }
                append(stringResource(StringRes.vote_ready_total_count_description))
            },
            style = TypographyTokens.captionBold.toTextStyle(
                color = TextColors.secondary,
            ).copy(fontWeight = FontWeight.Normal),
        )
    }
}

/**
 * getState is called on each composition of this function, and the click callback pairs the chosen
 * option with the state read in that pass.
 */
@Composable
fun HomeVoteReady(
    getState: () -> VoteState.VoteReadyState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (state: VoteState.VoteReadyState, option: VoteState.VoteReadyState.Option) -> Unit = { _, _ -> },
) {
    val state = getState()

    Box(
        modifier = modifier
            .hdsShadow(
                HdsTokenProperty.Shadow.CARD,
                16.dp,
            )
            .background(
                color = cardBackgroundColor,
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        HDSBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.S,
            color = BadgeColor.LIGHT_MINT,
            modifier = Modifier
                .padding(top = 10.dp, end = 10.dp)
                .align(Alignment.TopEnd),
            text = stringResource(StringRes.vote_today_time),
        )
        // Falls back to the default nickname only when user or nickname is null; an empty nickname
        // is shown as is.
        val nickName = state.user?.nickname ?: stringResource(StringRes.vote_default_nickname)
        // The user description is chosen only for a non-empty nickname, so a null user, a null
        // nickname or an empty one all select the admin description.
        val nickNameDescription = stringResource(
            if (state.user?.nickname.orEmpty().isNotEmpty()) {
                StringRes.vote_ready_nickname_user_description
            } else {
                StringRes.vote_ready_nickname_admin_description
            },
        )
        // isSkipAnimation is inverted here, so a skipped animation means the card starts without
        // the pulse cycle.
        Content(
            isEffectActive = !state.isSkipAnimation,
            nickName = nickName,
            nickNameDescription = nickNameDescription,
            options = state.options,
            question = state.question,
            totalVoteCount = state.totalVoteCount,
            enabled = enabled,
            onOptionClick = { onClick(state, it) },
        )
    }
}

/**
 * Reports raw gesture events to Content and leaves all filtering of presses and taps to it; it
 * only draws the pressed color and the given scale.
 */
@Composable
private fun Option(
    text: String,
    imageUrl: String?,
    isPressed: Boolean,
    scale: () -> Float,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onTouchDown: () -> Unit = {},
    onTouchUp: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Fades between the default and pressed colors over 200 ms whenever isPressed flips.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (isPressed) {
            optionPressedColor
        } else {
            optionDefaultColor
        },
        animationSpec = tween(200),
    )
    // The gesture block outlives recompositions, so it reads the latest handlers.
    val currentOnTouchDown by rememberUpdatedState(onTouchDown)
    val currentOnTouchUp by rememberUpdatedState(onTouchUp)
    val currentOnClick by rememberUpdatedState(onClick)
    // Keyed on enabled, so toggling it restarts the gesture block; while disabled no detector runs
    // and the option ignores touches.
    val optionModifier = modifier
        .pointerInput(enabled) {
            if (enabled) {
                detectTapGestures(
                    onPress = {
                        currentOnTouchDown()
                        try {
                            // Suspends until the pointer goes up or the gesture is cancelled, for
                            // example when the finger slides away.
                            awaitRelease()
                        } finally {
                            // Runs in finally so the release callback fires on cancellation too,
                            // which keeps Content from being stuck with a held index.
                            currentOnTouchUp()
                        }
                    },
                    onTap = { currentOnClick() },
                )
            }
        }
        .scale(scale())

    Box(
        modifier = optionModifier
            .background(
                color = animatedBackgroundColor,
                shape = RoundedCornerShape(16.dp),
            )
            .heightIn(min = 53.dp)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With an image, a 56 dp picture and an 8-step spacer come first, and the same
            // placeholder is used while loading and on error.
            if (imageUrl != null) {
                ValraZoAsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    imageSize = ImageSize.ORIGINAL,
                    modifier = Modifier.size(56.dp),
                    placeholder = painterResource(ImageSizeDefaults.placeholder()),
                    error = painterResource(ImageSizeDefaults.placeholder()),
                )

                Spacer(SpacingSize.SPACING_8)
            }

            Box(
                modifier = Modifier.fillMaxHeight(),
            ) {
                // Without an image the label is centered in the full option height; with one it
                // sits at the top of the space left below the image.
                Text(
                    text = text,
                    modifier = if (imageUrl == null) {
                        Modifier.align(Alignment.Center)
                    } else {
                        Modifier
                    },
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.label.toTextStyle(
                        color = TextColors.primary,
                    ),
                )
            }
        }
    }
}
