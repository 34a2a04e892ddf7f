/*
 * Supplies the root content of a ComposeView for the my page fragment. On each composition that
 * runs, it sets the view's composition strategy, observes the week-event flag from
 * weekEventViewModel as Compose state, and hosts MyPageContent inside a Surface. The State object
 * itself, not its value, is handed to MyPageContent, which reads it through readShowValraZoWeek
 * when it composes. When Compose reports unchanged inputs and allows skipping, the whole body is
 * skipped.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.s3_2

class ComposeContentSetup(
    private val composeView: ComposeView,
    private val fragment: BottomMyPageFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Recompose unless the inputs are unchanged and skipping is allowed
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(306215579, changed, -1, "kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.BottomMyPageFragment.onCreateView.<anonymous>.<anonymous> (BottomMyPageFragment.kt:362)")
            }
            // This is set on every composition that runs, and it governs when the ComposeView
            // disposes its composition.
            composeView.setViewCompositionStrategy(s3_2.d_2.b)
            // Observing the LiveData as state makes a change in showValraZoWeek recompose this
            // content. A null value is passed on unchanged to MyPageContent.
            val showValraZoWeek = fragment.weekEventViewModel.showValraZoWeek.observeAsState(composer, 8)
            // All arguments but the content are nulls and zeros. The content lambda is remembered
            // under a fixed key, so each recomposition reuses one lambda object instead of
            // building a new one.
            Surface(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                rememberComposableLambda(-1870948385, true, MyPageContent(fragment, showValraZoWeek), composer, 54),
                composer,
                1572864,
                63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This is reached only when the changed flags mark the inputs unchanged and the
            // composer can skip, so the previous output is kept.
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Returns the current value of the observed state. It is null until the LiveData has
         * produced a value, and MyPageContent maps that null to false.
         */
        @JvmStatic
        fun readShowValraZoWeek(showValraZoWeekDelegate: State<Boolean?>): Boolean? {
            return showValraZoWeekDelegate.value
        }
    }
}
