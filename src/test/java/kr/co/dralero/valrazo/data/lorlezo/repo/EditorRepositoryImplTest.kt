package kr.co.dralero.valrazo.data.lorlezo.repo

import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EditorRepositoryImplTest {

    private fun editor(index: Int, subscribed: Boolean, name: String = "editor$index") =
        Editor(subscribed, "image", name, index, null, null, false)

    @Test
    fun fetchedEditorsReplaceKnownOnesWithTheSameIndex() {
        val known = mapOf(1 to editor(1, false, "old"), 2 to editor(2, true))
        val merged = EditorRepositoryImpl.mergeEditors(known, listOf(editor(1, true, "new")))
        assertEquals("new", merged[1]?.name)
        assertEquals(known[2], merged[2])
    }

    @Test
    fun subscriptionChangeUpdatesOnlyThatEditor() {
        val known = mapOf(1 to editor(1, false), 2 to editor(2, false))
        val updated = EditorRepositoryImpl.withSubscription(known, 1, true)
        assertTrue(updated[1]!!.isSubscribed)
        assertEquals(known[2], updated[2])
    }

    @Test
    fun unknownEditorLeavesTheMapAsIs() {
        val known = mapOf(1 to editor(1, false))
        assertEquals(known, EditorRepositoryImpl.withSubscription(known, 9, true))
    }
}
