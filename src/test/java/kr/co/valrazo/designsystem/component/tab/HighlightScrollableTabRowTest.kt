package kr.co.valrazo.designsystem.component.tab

import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The scrollable tab row of the design system, drawn as the Tab simulator page draws it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HighlightScrollableTabRowTest {

    @Test
    fun highlightLabelsOfNeighbouringTabsDoNotOverlap() {
        // The Tab simulator page's scrollable group: plain tabs and tabs with a highlight label
        // wider than their text.
        val tabs = listOf(TabItem("Item"), TabItem("Item", label = "강조문구대여섯"), TabItem("Item", label = ""), TabItem("Item", label = "강조문구대여섯"))
        val screen = DrawnScreen {
            HDSTabGroup(tabs = tabs + tabs, selectedTabIndex = 0, priority = TabPriority.PRIMARY, type = TabType.SCROLLABLE)
        }
        val labels = screen.textNodes("강조문구대여섯").map { it.boundsInWindow }.sortedBy { it.left }
        assertEquals(4, labels.size)
        // each label is centred over its own tab and ends before the next label starts
        labels.zipWithNext().forEach { (a, b) -> assertTrue("$a overlaps $b", a.right <= b.left) }
    }

    @Test
    fun neighbouringTabsKeepAGap() {
        // The make-up collection's skin-tone tabs: a secondary scrollable group of short texts.
        val names = listOf("쿨톤", "웜톤", "뉴트럴")
        val screen = DrawnScreen {
            HDSTabGroup(tabs = names.map { TabItem(it) }, selectedTabIndex = 0, priority = TabPriority.SECONDARY_M, type = TabType.SCROLLABLE)
        }
        val tabs = names.map { screen.textNodes(it).single().boundsInWindow }
        tabs.zipWithNext().forEach { (a, b) -> assertTrue("$a and $b touch", b.left - a.right >= 8 * screen.density) }
    }
}
