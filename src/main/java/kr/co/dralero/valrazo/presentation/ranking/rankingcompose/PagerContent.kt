/*
 * Compose content lambda that forwards the main theme, the sub-theme pages, the pager state and
 * the listener to ShowSubThemePager. Trace start and end wrap the call, each only while tracing is
 * in progress. It holds no state of its own, so each recomposition reads the values captured at
 * construction.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.pager.RankingPagerState
import ranking3.RankingTheme

class PagerContent(
    private val mainTheme: RankingTheme?,
    private val pages: List<RankingTheme>,
    private val pagerState: RankingPagerState,
    private val listener: RankingDetailView,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This takes the skip path only when the masked change flags equal 2 and the composer is
        // skipping. Otherwise ShowSubThemePager is called again with the same captured arguments.
        if (changed and 0x0000000b != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1646729477,
                    changed,
                    -1,
                    "kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RakingDetailScreen.<anonymous>.<anonymous>.<anonymous> (RankingDetailScreen.kt:211)",
                )
            }
            ShowSubThemePager(
                mainTheme,
                pages,
                pagerState,
                listener,
                composer,
                0x00000048,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
