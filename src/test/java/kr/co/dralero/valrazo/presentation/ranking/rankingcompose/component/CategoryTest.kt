/*
 * Tests Category's tree queries on one fixed four-level tree. findExpandedIds returns the nodes on
 * the path from the root to the target. findIndex returns the position of the top-level child that
 * contains the target. maxDepth reports the deepest depth value.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoryTest {

    private fun leaf(id: Int, depth: Int) = Category(id, depth, "c$id", emptyList(), null)

    private val toner = leaf(111, 3)
    private val skin = Category(11, 2, "skin", listOf(toner), null)
    private val lotion = leaf(21, 2)
    private val care = Category(2, 1, "care", listOf(lotion), null)
    /**
     * The tree: root 0 holds face 1 and care 2. face holds skin 11, which holds toner 111 at depth
     * 3, and care holds lotion 21.
     */
    private val root = Category(0, 0, "root", listOf(Category(1, 1, "face", listOf(skin), null), care), null)

    @Test
    fun expandedIdsArePathToTarget() {
        // The ids are sorted because the order of the returned nodes is not part of the contract
        // being checked.
        assertEquals(listOf(0, 1, 11, 111), root.findExpandedIds(111).map { it.id }.sorted())
    }

    @Test
    fun unknownIdExpandsNothing() {
        assertTrue(root.findExpandedIds(999).isEmpty())
    }

    @Test
    fun indexIsTopLevelRowHoldingTarget() {
        // Lotion 21 sits under care, the second top-level child, so its index is 1.
        assertEquals(1, root.findIndex(21))
    }

    @Test
    fun unknownIdScrollsToFirstRow() {
        // An id that is not found yields 0, not -1, so scrolling lands on the first row.
        assertEquals(0, root.findIndex(999))
    }

    @Test
    fun maxDepthIsDeepestLeaf() {
        assertEquals(3, root.maxDepth)
    }
}
