/*
 * Tests LorleZoEditorViewModel against a proxied EditorRepository. getEditorsLiveData returns a
 * MutableLiveData map that the test owns, and fetchCollectionItems records its second argument and
 * returns two previews numbered from the offset. An @Before hook makes the io scheduler run work
 * inline, and idling the main looper then delivers each page.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.lorlezo.LorleZoPreview
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LorleZoEditorViewModelTest {

    private val editors = MutableLiveData<Map<Int, Editor>>(emptyMap())
    /**
     * The second argument of each fetchCollectionItems call, in call order.
     */
    private val asked = mutableListOf<Any>()

    /** Each page of the editor's contents is two contents numbered from the requested offset. */
    private val repository = Proxy.newProxyInstance(EditorRepository::class.java.classLoader, arrayOf(EditorRepository::class.java)) { _, method, args ->
        when (method.name) {
            "getEditorsLiveData" -> editors
            "fetchCollectionItems" -> {
                val offset = args[0] as Int
                asked += args[1]
                Single.just(listOf(offset + 1, offset + 2).map { LorleZoPreview(it, "title $it", "editor", "image $it") })
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as EditorRepository

    private fun editor(subscribed: Boolean) = Editor(subscribed, "image", "editor", 7, null, null, false)

    /**
     * The editor has index 7, which the tests expect as the map key it follows and as the
     * collection named in page requests.
     */
    private val viewModel = LorleZoEditorViewModel(repository).apply { editor = editor(false) }

    // The view model asks for its pages on the io scheduler: run them in place, the answers still reach the main looper.
    @Before
    fun ioInPlace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetIo() {
        // Removes the scheduler handler so that later tests get the default io scheduler.
        RxJavaPlugins.reset()
    }

    @Test
    fun pageZeroRestartsTheEditorsContentsAndLaterPagesAppend() {
        // Offset 0 and then offset 2 load items 1 to 4. Asking for offset 0 again must discard
        // them and leave only 1 and 2.
        viewModel.loadEditors(0)
        ShadowLooper.idleMainLooper()
        viewModel.loadEditors(viewModel.editors.size)
        ShadowLooper.idleMainLooper()
        viewModel.loadEditors(0)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1, 2), viewModel.editors.map { it.index })
        assertEquals(EditorCollection(7), asked.first())
    }

    @Test
    fun theEditorFollowsTheRepositorysEntryAndKeepsItsValueWithoutOne() {
        val seen = mutableListOf<Editor?>()
        viewModel.observeEditor().observeForever { seen += it }
        editors.value = mapOf(7 to editor(true))
        editors.value = mapOf(8 to editor(false))
        // The observer sees null from the empty map, then the entry under key 7, then null once
        // key 7 is gone. viewModel.editor keeps the last non-null value.
        assertEquals(listOf(null, editor(true), null), seen)
        assertEquals(editor(true), viewModel.editor)
    }
}
