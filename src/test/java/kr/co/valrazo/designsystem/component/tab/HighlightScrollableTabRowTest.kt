package kr.co.valrazo.designsystem.component.tab

import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HighlightScrollableTabRowTest {

    @Test
    fun highlightLabelsOfNeighbouringTabsDoNotOverlap() {
        // The Tab simulator page's scrollable group: plain tabs and tabs with a highlight label.
        val tabs = listOf(TabItem("Item"), TabItem("Item", label = "강조문구대여섯"), TabItem("Item", label = ""), TabItem("Item", label = "강조문구대여섯"))
        val screen = DrawnScreen {
            HDSTabGroup(tabs = tabs + tabs, selectedTabIndex = 0, priority = TabPriority.PRIMARY, type = TabType.SCROLLABLE)
        }
        val bmp = screen.draw()
        java.io.FileOutputStream("/tmp/threads-tab2.png").use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val labels = screen.textNodes("강조문구대여섯").map { it.boundsInWindow }.sortedBy { it.left }
        val items = screen.textNodes("Item").map { it.boundsInWindow }.sortedBy { it.left }
        println("THREADS labels=" + labels + " items=" + items)
        assertEquals(4, labels.size)
        labels.zipWithNext().forEach { (a, b) -> assertTrue("$a overlaps $b", a.right <= b.left) }
    }
}
