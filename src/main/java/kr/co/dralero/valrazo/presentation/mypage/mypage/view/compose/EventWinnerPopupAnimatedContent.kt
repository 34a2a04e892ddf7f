/*
 * Supplies the body of an animated popup step as a composable function object that builds several
 * callbacks and hands them to showPopupStep3. The height callback copies the laid-out height into
 * height3Delegate, which the caller owns. Both click callbacks run in a fixed order: send the
 * analytics event, dismiss, then run the follow-up action. A remembered callback is rebuilt only
 * on first composition or when a lambda it captured compares as changed. Otherwise the same
 * instances are reused across recompositions.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.v0_2
import androidx.compose.ui.unit.IntSize

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps only the height of each reported size and drops the width, so IntSize(360, 480) stores 480
 * through setIntValue.
 */
private class Popup3HeightUpdater(
    private val height3Delegate: n1_2,
) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        height3Delegate.setIntValue(value.height)
    }
}

/**
 * The event is sent before onDismiss, so it is recorded even if dismissing removes this content;
 * showOtherEvents runs last.
 */
private class Popup3ClickAction(
    private val sendPopup3ClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sendPopup3ClickEvent()
        onDismiss()
        showOtherEvents()
    }
}

/**
 * Uses the same order as Popup3ClickAction: send the review event, dismiss, then call writeReview.
 */
private class Popup3ReviewClickAction(
    private val sendPopup3ReviewClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val writeReview: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sendPopup3ReviewClickEvent()
        onDismiss()
        writeReview()
    }
}

private class Popup3ShowEffect(
    private val sendPopup3ShowEvent: () -> Unit,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Ignores the scope and never suspends, so the show event is sent synchronously as soon as the
     * effect starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sendPopup3ShowEvent()
    }
}

// Content of the third popup step: tracks its height and reports a show event once it enters composition.
class EventWinnerPopupAnimatedContent(
    private val sendPopup3ClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit,
    private val sendPopup3ReviewClickEvent: () -> Unit,
    private val writeReview: () -> Unit,
    private val sendPopup3ShowEvent: () -> Unit,
    private val height3Delegate: n1_2,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(
        showContent: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // The start and end trace calls are guarded by the same check, so each traceEventStart is
        // matched by the traceEventEnd at the bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                -1592486359,
                changed,
                -1,
                "kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.EventWinnerListPopup.<anonymous>.<anonymous>.<anonymous> (EventWinnerListPopup.kt:258)"
            )
        }

        composer.V(669921282)
        var popup3HeightUpdater = composer.rememberedValue()
        // Built on the first composition only. Nothing is compared before reuse, so the updater
        // keeps the height3Delegate it captured first.
        if (popup3HeightUpdater == Composer.Empty) {
            popup3HeightUpdater = Popup3HeightUpdater(
                height3Delegate = height3Delegate
            )
            composer.updateRememberedValue(popup3HeightUpdater)
        }
        val popup3HeightUpdaterLambda = popup3HeightUpdater as (IntSize) -> Unit
        composer.P()
        // The modifier carries the remembered updater and is passed to showPopupStep3 as
        // showContent.
        val invoke3Modifier = v0_2.a(
            Modifier,
            popup3HeightUpdaterLambda
        )
        composer.V(669923423)
        // The eager infix or calls changed for all three lambdas on every pass. With || a true
        // first result would skip the remaining comparisons.
        val popup3ClickActionCapture = composer.changed(sendPopup3ClickEvent) or
                composer.changed(onDismiss) or
                composer.changed(showOtherEvents)
        var popup3ClickActionLambda = composer.rememberedValue()
        // For example, a new onDismiss instance makes the capture flag true, so a fresh
        // Popup3ClickAction replaces the remembered one.
        if (popup3ClickActionCapture || popup3ClickActionLambda == Composer.Empty) {
            popup3ClickActionLambda = Popup3ClickAction(
                sendPopup3ClickEvent = sendPopup3ClickEvent,
                onDismiss = onDismiss,
                showOtherEvents = showOtherEvents
            )
            composer.updateRememberedValue(popup3ClickActionLambda)
        }
        val popup3ClickAction = popup3ClickActionLambda as () -> Unit
        composer.P()

        composer.V(669929313)
        val popup3ReviewClickActionCapture = composer.changed(sendPopup3ReviewClickEvent) or
                composer.changed(onDismiss) or
                composer.changed(writeReview)
        var popup3ReviewClickActionLambda = composer.rememberedValue()
        if (popup3ReviewClickActionCapture || popup3ReviewClickActionLambda == Composer.Empty) {
            popup3ReviewClickActionLambda = Popup3ReviewClickAction(
                sendPopup3ReviewClickEvent = sendPopup3ReviewClickEvent,
                onDismiss = onDismiss,
                writeReview = writeReview
            )
            composer.updateRememberedValue(popup3ReviewClickActionLambda)
        }
        val popup3ReviewClickAction = popup3ReviewClickActionLambda as () -> Unit
        composer.P()

        // The showOtherEvents and writeReview parameters receive the wrapped actions rather than
        // the raw lambdas. Whichever one the step invokes also sends its event and dismisses
        // first.
        showPopupStep3(
            showContent = invoke3Modifier,
            showOtherEvents = popup3ClickAction,
            writeReview = popup3ReviewClickAction,
            composer = composer,
            changed = 6,
            defaultFlag = 0,
        )

        composer.V(669935848)
        // Only sendPopup3ShowEvent is captured, so it is the only value compared before rebuilding
        // the effect block.
        val popup3ShowEffectCapture = composer.changed(sendPopup3ShowEvent)
        var popup3ShowEffectLambda = composer.rememberedValue()
        if (popup3ShowEffectCapture || popup3ShowEffectLambda == Composer.Empty) {
            popup3ShowEffectLambda = Popup3ShowEffect(
                sendPopup3ShowEvent = sendPopup3ShowEvent
            )
            composer.updateRememberedValue(popup3ShowEffectLambda)
        }
        val popup3ShowEffect = popup3ShowEffectLambda as suspend CoroutineScope.() -> Unit
        composer.P()
        // Keyed on Unit, so the effect starts once when this content enters composition and is not
        // restarted on recomposition. A rebuilt block is remembered above but does not replace the
        // running effect.
        LaunchedEffect(
            Unit,
            popup3ShowEffect,
            composer,
            70
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
