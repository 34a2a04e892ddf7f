/*
 * Shows a snackbar in a Popup near the bottom of the window. It fades and slides the snackbar up
 * from below when the state reports showing, and reverses this when showing stops. HDSSnackBar
 * copies state.isShowing into a MutableTransitionState and keeps the Popup composed while that
 * transition runs. It animates alpha and y-offset and hands both to the layer and offset lambdas.
 * The private SnackBar row lays out an optional icon, up to two lines of text and an optional
 * action button. detectImeAsState watches global layouts for the keyboard, and a change there
 * rebuilds the position provider.
 */
package kr.co.valrazo.designsystem.component.snackbar

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kr.co.valrazo.designsystem.extentions.dpToPx
import kr.co.valrazo.designsystem.extentions.fixedFontSize
import model.SnackBarAction
import model.SnackBarIconState
import model.SnackBarLeftIcon
import theme.snackBarActionTextColor
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
private fun SnackBar(text: String, action: SnackBarAction, leftIcon: SnackBarLeftIcon) {
    // The outer 20dp padding insets the card from the screen edges. The inner 12dp padding comes
    // after the background, so it sits inside the rounded translucent card.
    Row(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .background(Color(0xB2000000), RoundedCornerShape(8.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leftIcon is SnackBarLeftIcon.Icon) {
             TypeIcon(leftIcon.iconState)
        }
        // Weight 1 gives the text whatever width the icon and button leave, which keeps the button
        // at the trailing edge.
        SnackBarText(text = text, modifier = Modifier.fillMaxWidth().weight(1F))
        if (action is SnackBarAction.Button) {
             ActionButton(
                text = action.text,
                onClick = action.onClick
            )
        }
    }
}

@Composable
private fun SnackBarText(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        // With maxLines 2, long messages are cut at two lines, and the row grows past its 44dp
        // minimum only to fit them.
        Text(
            text = text,
            color = Color.White,
            fontSize = fixedFontSize(12),
            maxLines = 2,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

@Composable
private fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clickable is applied before padding, so the 4dp horizontal padding is part of the tap area.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(start = 4.dp, end = 4.dp)
    ) {
        Text(
            text = text,
            color = snackBarActionTextColor,
            style = TypographyTokens.buttonLabel.toTextStyle()
        )
    }
}


@Composable
private fun TypeIcon(leftIconState: SnackBarIconState) {
    Icon(
        painter = leftIconState.icon.painterResource(),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = leftIconState.tint
    )
}

/**
 * The bottomMargin is added on top of a fixed 24dp gap. The action and icon default to their None
 * variants, so by default only the text is shown.
 */
@Composable
fun HDSSnackBar(
    text: String,
    state: ErrorSnackBarState = rememberErrorSnackBarState(),
    action: SnackBarAction = SnackBarAction.None,
    leftIcon: SnackBarLeftIcon = SnackBarLeftIcon.None,
    bottomMargin: Dp = 0.dp
) {
    val isImeShowing by detectImeAsState()
    // For example, a bottomMargin of 16dp gives a 40dp gap before it is converted to pixels.
    val bottomMarginPx = dpToPx(24.dp + bottomMargin).toInt()
    // Falls back to 0 when the root view has no window insets, for example before it is attached.
    val statusBarHeight = LocalView.current.rootWindowInsets?.systemWindowInsetTop ?: 0
    // Keyed on the keyboard state so the popup is positioned again when it toggles.
    val positionProvider = remember(isImeShowing, statusBarHeight, bottomMarginPx) {
        SnackBarPositionProvider(statusBarHeight, bottomMarginPx)
    }
    // The full screen height in pixels is the hidden offset, so a hidden snackbar sits one screen
    // height below its resting place.
    val screenHeightPx = with(LocalDensity.current) {
        LocalConfiguration.current.screenHeightDp.dp.toPx()
    }

    // Starts as not visible, so the first time isShowing is true the snackbar animates in instead
    // of appearing at once.
    val visibleState = remember {
        MutableTransitionState(false)
    }

    // The state's visibility drives the enter/exit transition.
    visibleState.targetState = state.isShowing

    // The popup stays composed until the exit transition has finished.
    if (visibleState.currentState || visibleState.targetState || !visibleState.isIdle) {
        Popup(
            popupPositionProvider = positionProvider,
            properties = PopupProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                clippingEnabled = true
            )
        ) {
            // Built inside the popup content, so each time the Popup is added again the transition
            // starts from the current visibleState.
            val transition = updateTransition(visibleState, label = "SnackBarTransition")
            val alpha = transition.animateFloat(
                transitionSpec = FadeSpec,
                label = "AlphaAnimation"
            ) { isVisible ->
                if (isVisible) 1f else 0f
            }
            val offsetY = transition.animateIntOffset(
                transitionSpec = SlideSpec,
                label = "OffsetYAnimation"
            ) { isVisible ->
                if (isVisible) IntOffset(0, 0) else IntOffset(0, screenHeightPx.toInt())
            }
            // Remembering each lambda per state object keeps the same instances across
            // recompositions. The offset and alpha are read during layout and drawing, so
            // animation frames don't recompose SnackBar.
            Box(
                modifier = Modifier
                    .offset(remember(offsetY) { OffsetYLambda(offsetY) })
                    .graphicsLayer(remember(alpha) { AlphaLambda(alpha) })
            ) {
                SnackBar(text, action, leftIcon)
            }
        }
    }
}

/**
 * Reports the keyboard as open when the part of the root view below the visible frame is taller
 * than 15% of the root height. For example, a root of 2000px with a visible bottom of 1300 leaves
 * 700, which is more than 300, so the result is true.
 */
@Composable
private fun detectImeAsState(): State<Boolean> {
    val isShowing = remember {
        mutableStateOf(false)
    }
    val isShowingState = remember {
        // Exposes the flag to callers as read-only State. Only the layout listener writes it.
        derivedStateOf { isShowing.value }
    }
    val view = LocalView.current

    // Keyed on the view, so the listener is registered again if LocalView changes. It is removed
    // on dispose, so it never outlives the composable.
    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height

            val keypadHeight = screenHeight - rect.bottom
            isShowing.value = keypadHeight > screenHeight * 0.15
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }
    return isShowingState
}
