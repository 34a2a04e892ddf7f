/*
 * Pager state whose page count comes from a replaceable lambda held in Compose state. It also
 * keeps a map from page index to category id. populatePageMap rebuilds that map from a
 * RankingTheme, and putPage overwrites single entries. The page count must already be right before
 * populatePageMap runs, because it loops over pageCount.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import ranking3.RankingTheme

@Stable
class RankingPagerState(
    initialPage: Int,
    initialPageOffset: Float,
    updatedPageCount: () -> Int
) : PagerState(initialPage, initialPageOffset) {

    /**
     * The lambda sits in a MutableState, so replacing it notifies readers of pageCount; the lambda
     * runs on every read.
     */
    var pageCountState = mutableStateOf(updatedPageCount)
    override val pageCount: Int
        get() = pageCountState.value.invoke()

    // Page index -> id of the category shown on that page
    private val _theme1MapData = mutableMapOf<Int, Int>()
    val theme1MapData: Map<Int, Int> = _theme1MapData

    fun populatePageMap(theme: RankingTheme) {
        _theme1MapData.clear()
        // The loop follows pageCount rather than the number of sub themes. Extra pages get -1 and
        // extra sub themes are skipped.
        repeat(pageCount) { subTheme ->
            val theme = theme.subThemes.getOrNull(subTheme)
            // Prefer the leaf of the first category, then the sub theme's own id
            val themeId = theme?.categories?.firstOrNull()?.findLeafCategory()?.id
                ?: theme?.id
                ?: -1
            _theme1MapData[subTheme] = themeId
        }
    }

    fun putPage(page: Int, id: Int) {
        _theme1MapData[page] = id
    }

    companion object {
        /**
         * Saved entries are positional: index 0 is the current page, 1 is the offset fraction and
         * 2 is a copy of the map. Restore casts them back in that order.
         */
        val Saver = androidx.compose.runtime.saveable.Saver(
            save = { pagerState: RankingPagerState ->
                listOf(
                    pagerState.currentPage,
                    pagerState.currentPageOffsetFraction,
                    pagerState._theme1MapData.toMap()
                )
            },
            restore = { savedValues: List<Any> ->
                @Suppress("UNCHECKED_CAST")
                val pageMap = savedValues[2] as Map<Int, Int>
                RankingPagerState(
                    savedValues[0] as Int,
                    savedValues[1] as Float
                ) { pageMap.size }.apply {
                    // After restore, the page count is the saved map's size; for example, a
                    // 5-entry map gives 5 pages until pageCountState is replaced.
                    _theme1MapData.putAll(pageMap)
                }
            }
        )
    }
}
