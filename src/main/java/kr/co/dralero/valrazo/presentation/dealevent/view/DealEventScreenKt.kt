/*
 * Builds the deal event screen as a column holding a top bar, the event web content and a
 * point-received dialog, plus a handler for share events from the view model. The screen sends
 * intents to the view model's handleIntent and reads pages, dialog state and share events from it.
 * A Parse intent with the event id, sharer id and preview flag is sent once, when the screen
 * enters composition.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

@Composable
fun DealEventScreen(
    eventId: Int,
    sharerId: Int?,
    isPreview: Boolean,
    viewModel: DealEventViewModel,
    linkManager: InternalLinkManager,
    webView: ValraZoWebView,
    onImpression: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // remember with no keys keeps the lambdas from the first composition, so a later onClick
    // passed in is not picked up. Confirming runs onClick and then closes the dialog.
    val onPointConfirm = remember {
        {
            onClick()
            viewModel.handleIntent(DealEventViewModel.Intent.DismissPointDialog)
        }
    }
    val onPointDismiss = remember { { viewModel.handleIntent(DealEventViewModel.Intent.DismissPointDialog) } }

    Column(modifier = Modifier.fillMaxSize()) {
        DealEventTopBar(
            viewModel,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        DealEvent(viewModel = viewModel, modifier = Modifier.fillMaxSize(), webView = webView)
        DealEventPointReceivedDialog(
            viewModel.pointDialogState,
            onClick = onPointConfirm,
            onImpression = onImpression,
            onDismiss = onPointDismiss,
        )

        DealEventState(viewModel.shareEvent, linkManager)
    }

    // Keyed on Unit, this runs once each time the screen enters composition. New eventId, sharerId
    // or isPreview values do not resend Parse.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(DealEventViewModel.Intent.Parse(eventId, sharerId, isPreview))
    }
}

@Composable
private fun DealEventTopBar(viewModel: DealEventViewModel, modifier: Modifier = Modifier) {
    // Collected with lifecycle awareness, so the bar recomposes whenever the pages state emits.
    val pages by viewModel.pages().collectAsStateWithLifecycle()

    // The share button is only offered when the page carries share data.
    if (pages.share != null) {
        // Id and share data are read into locals at composition, so a share click sends the values
        // from when the bar was last composed.
        val pageId = pages.id
        val share = pages.share!!
        HDSTopBarWithIcons(
            modifier = modifier,
            leftItems = listOf(TopBarItem.IconButton.BackButton { viewModel.handleIntent(DealEventViewModel.Intent.Start) }),
            rightItems = listOf(TopBarItem.IconButton.ShareButton {
                viewModel.handleIntent(
                    DealEventViewModel.Intent.Share(
                        id = pageId,
                        title = share.title,
                        description = share.description,
                        image = share.image
                    )
                )
            }),
        )
    } else {
        // Without share data only the back button is shown; it sends the same Start intent as in
        // the other branch.
        HDSTopBarWithIcons(
            modifier = modifier,
            leftItems = listOf(TopBarItem.IconButton.BackButton { viewModel.handleIntent(DealEventViewModel.Intent.Start) })
        )
    }
}
