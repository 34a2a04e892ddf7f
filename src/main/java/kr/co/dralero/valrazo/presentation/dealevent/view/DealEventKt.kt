/*
 * Shows a deal event page in a ValraZoWebView and adds native and Compose overlays around it.
 * DealEvent reads the view model state, builds the page URL with buildShareUrl and loads it. It
 * also passes the web view's scroll position back to the view model and adds a scroll-to-top
 * button. DealEventPointReceivedDialog shows a dialog while its boolean flow is true.
 * DealEventState turns snack bar effects into DealEventSnackBar, which shows the bar again each
 * time an effect with a new timestamp arrives.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import app.ui.palette.TextColors
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impression
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.dralero.valrazo.R
import model.SnackBarAction
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The caller passes in the webView, and the factory adds it to a new RelativeLayout, so it must
 * not already have a parent when this is first composed.
 */
@Composable
fun DealEvent(
    viewModel: DealEventViewModel,
    modifier: Modifier = Modifier,
    webView: ValraZoWebView
) {
    // Each new state recomposes this function, and the AndroidView update block runs again with
    // it.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The factory runs once to build the native view tree. Only the update block below reacts
        // to later state.
        AndroidView(
            factory = {
                // Scroll-to-top button, shown once the page has been scrolled down
                val fab = ImageView(it).apply {
                    // The button is a 40dp square, with 16dp of right margin and 10dp of bottom
                    // margin, pinned to the parent's bottom-end corner by the two rules.
                    layoutParams = RelativeLayout.LayoutParams(dpToPx(40), dpToPx(40)).apply {
                        setMargins(0, 0, dpToPx(16), dpToPx(10))
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    setImageResource(R.drawable.fab)
                    // The button stays hidden until the scroll listener first sees a vertical
                    // offset above 0.
                    visibility = android.view.View.GONE
                }
                RelativeLayout(it).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    gravity = Gravity.END or Gravity.BOTTOM
                    // The listener is set on the inner web view. On every scroll it shows the
                    // button only when scrollY is above 0 and passes the raw scrollY to the view
                    // model.
                    webView.innerWebView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                        fab.visibility =
                            if (scrollY > 0) android.view.View.VISIBLE else android.view.View.GONE
                        viewModel.setHasPoint(scrollY)
                    }

                    fab.setOnClickListener {
                        webView.innerWebView.flingScroll(0, 0)
                        // This scrolls the wrapping ValraZoWebView, while the fling above is sent
                        // to the inner web view.
                        webView.scrollTo(0, 0)
                        // Besides scrolling to the top, a tap also sends the Dismiss intent to the
                        // view model.
                        viewModel.handleIntent(DealEventViewModel.Intent.Dismiss)
                    }

                    // The add order matters: the web view becomes child 0, which update finds with
                    // getChildAt(0), and the button is added last so it draws above the page.
                    addView(webView)
                    addView(fab)
                }
            },
            modifier = Modifier
                .fillMaxSize(),
            update = {
                (it.getChildAt(0) as? ValraZoWebView)?.let { webView ->
                    if (state.url.isNotEmpty()) {
                        // If the first child is not a ValraZoWebView, or the state URL is empty,
                        // nothing is loaded.
                        val url = buildShareUrl(
                            state.url,
                            state.eventId,
                            state.sharerId,
                            state.isPreview
                        )
                        // The URL is loaded again on every run of update with a non-empty URL,
                        // including recompositions where the built URL is unchanged.
                        webView.loadUrl2(url)
                    }
                }
            }
        )
    }
}

/**
 * Dialog body with a heading, a description, a 160dp image and a full-width button, laid out top
 * to bottom in a 300dp white card.
 */
@Composable
private fun DealEventPointReceivedContent(onClick: () -> Unit, onImpression: () -> Unit) {
    // The timestamp is read on every recomposition, so the impression slot id differs on each
    // pass.
    val slotId = "point_received_dialog ".plus(System.currentTimeMillis())
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(
                Color.White,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 20.dp, vertical = 20.dp)
            .impression(slotId) {
                onImpression()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(size = SpacingSize.SPACING_8)
        // Both texts are limited to one line, so longer strings are cut off.
        Text(
            text = stringResource(id = R.string.receive_point),
            maxLines = 1,
            style = TypographyTokens.Heading().toTextStyle(TextColors.Primary)
        )
        Spacer(size = SpacingSize.SPACING_8)
        Text(
            text = stringResource(id = R.string.receive_point_descrption),
            maxLines = 1,
            style = TypographyTokens.Body().toTextStyle(TextColors.Primary)
        )
        Spacer(size = SpacingSize.SPACING_8)
        Image(
            painter = painterResource(id = R.drawable.ic_received_point),
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
        )
        Spacer(size = SpacingSize.SPACING_8)
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.M,
            state = ButtonState.Enabled,
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.receive_point_button),
            onClick = onClick
        )
    }
}

/**
 * Shows the dialog only while the flow holds true. Hiding it again depends on the caller setting
 * the flow to false, for example from onDismiss or onClick.
 */
@Composable
fun DealEventPointReceivedDialog(
    pointDialogState: StateFlow<Boolean>,
    onClick: () -> Unit,
    onImpression: () -> Unit,
    onDismiss: () -> Unit
) {
    val point: Boolean by pointDialogState.collectAsStateWithLifecycle()

    if (point) {
        // With the default DialogProperties, a back press or a tap outside the dialog calls
        // onDismiss.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties()
        ) {
            // Must run inside the dialog content, because setDimColor casts the parent of the
            // current view to DialogWindowProvider.
            setDimColor()
            DealEventPointReceivedContent(
                onClick = onClick,
                onImpression = onImpression
            )
        }
    }
}


/**
 * Renders one snack bar for an effect and shows it again only when the effect's timestamp changes.
 */
@Composable
fun DealEventSnackBar(
    snackBar: DealEventViewModel.Effect.SnackBar,
    linkManager: InternalLinkManager,
    bottomMargin: Dp
) {
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Holds the effect that is currently displayed. It is replaced only in the timestamp check
    // below, so the text, icon and action stay the same between new events.
    val currentSnackBar = remember {
        mutableStateOf(snackBar)
    }

    HDSSnackBar(
        text = currentSnackBar.value.message,
        state = snackBarState,
        action = currentSnackBar.value.actionText?.let {
            // An action button appears only when actionText is non-null. Tapping it opens
            // actionUrl only if it is non-null and the link manager reports it as handled.
            SnackBarAction.Button(it) {
                currentSnackBar.value.actionUrl?.let {
                    if (linkManager.isHandledUri(Uri.parse(it))) {
                        linkManager.openInternalLink(context, it)
                    }
                }
            }
        } ?: SnackBarAction.None,
        leftIcon = currentSnackBar.value.type,
        bottomMargin = bottomMargin
    )

    // Show the snack bar again only when a new event arrives
    val lastTimeSnackBar = remember { mutableStateOf(0L) }
    // The check starts from 0L, so an effect whose timestamp is 0 matches the initial value and is
    // not shown until a different timestamp arrives.
    if (lastTimeSnackBar.value != snackBar.timestamp) {
        lastTimeSnackBar.value = snackBar.timestamp
        currentSnackBar.value = snackBar
        // The show call uses the remembered coroutine scope, which is cancelled when this
        // composable leaves composition.
        snackBarState.show(coroutineScope)
    }
}

@Composable
fun DealEventState(
    eventState: StateFlow<DealEventViewModel.Effect?>,
    linkManager: InternalLinkManager,
    bottomMargin: Dp = 0.dp
) {
    // Only SnackBar effects render. A null or any other effect removes DealEventSnackBar from
    // composition, which discards its remembered state.
    val partnerEffect by eventState.collectAsStateWithLifecycle()
    when (val value = partnerEffect) {
        is DealEventViewModel.Effect.SnackBar -> {
            DealEventSnackBar(
                value,
                linkManager,
                bottomMargin
            )
        }

        else -> {}
    }
}

fun buildShareUrl(url: String, eventId: Int, sharerId: Int? = null, preview: Boolean): String {
    if (url.isEmpty()) {
        return ""
    }

    return Uri.parse(url)
        .buildUpon()
        .appendPath(eventId.toString())
        .apply {
            if (preview) {
                appendPath("preview")
            }
            sharerId?.let {
                appendQueryParameter("sharer_id", it.toString())
            }
        }
        .build()
        .toString()
}

// Sets the dim amount of the hosting dialog window
@Composable
private fun setDimColor() {
    (LocalView.current.getParent() as DialogWindowProvider).window.setDimAmount(0.4f)
}
