/*
 * Robolectric tests of SRCHIngredientInsertActivity. They cover typed hints in the inclusion
 * field, chips that start SearchIngredientBasedProductsActivity, the Compose dictionary button's
 * text, and lists loaded through FolderPickerDialog. The chosen ingredients reach the next screen
 * through IntentExtraHolder, so the tests read them from there rather than from the intent. Work
 * done on io threads is waited for by polling: sleep 20 ms, idle the main looper, and stop once
 * the awaited adapter is set or a deadline of 10 s (30 s in the longest test) passes. One
 * BackendServer from the companion serves the whole class.
 */
package kr.co.dralero.valrazo.presentation.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.facebook.FacebookSdk
import java.time.Duration
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.presentation.common.popup.FolderPickerDialog
import kr.co.dralero.valrazo.presentation.dictionary.DICContentCosmedicalActivity
import kr.co.dralero.valrazo.presentation.search.view.SearchIngredientBasedProductsActivity
import kr.co.dralero.valrazo.presentation.util.IntentExtraHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import recipient.RecipientEntry

/**
 * The ingredient insert screen (its activity places the fragment): typed text offers the stand-in's ingredients as
 * hints, and the chosen inclusion/exclusion chips open the ingredient-based product list with their ids.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SRCHIngredientInsertStartTest {

    /**
     * Builds the activity only as far as started, then idles the main looper so posted work runs
     * before the test looks up views.
     */
    private fun open(): SRCHIngredientInsertActivity {
        val intent = SRCHIngredientInsertActivity.IntentBuilder().createIntent(RuntimeEnvironment.getApplication())
        // Created and started (the fragment's view is made on start), not made visible.
        val activity = Robolectric.buildActivity(SRCHIngredientInsertActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Builds a top-level RecipientEntry from name and id, with the other arguments fixed. The
     * asserts later expect id to come back as LegacyIngredientDto.index.
     */
    private fun entry(id: Long, name: String) =
        RecipientEntry.constructTopLevelEntry(name, 35, name, 0, null, id, id, null, true, false)

    @Test
    fun typedTextOffersTheMatchingIngredients() {
        val activity = open()
        val inclusion = activity.findViewById<SRCHCustomRecipientEditTextView>(R.id.et_inclusion)!!
        inclusion.setText("글리")
        // The watcher waits 200 ms for typing to pause; the hints arrive from an io thread on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // Polls for up to 10 seconds of wall time; each round sleeps 20 ms and idles the looper
        // until the field gets an adapter.
        val deadline = System.currentTimeMillis() + 10_000
        while (inclusion.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The cast throws if the field holds another adapter type, and also if the deadline passed
        // with the adapter still null.
        val adapter = inclusion.adapter as IngredientAutocompleteAdapter

        // The prefix "글리" must match exactly one ingredient on the server, with id 2 and the name
        // 글리세린.
        assertEquals(1, adapter.count)
        assertEquals(2L, adapter.getItem(0).id)
        assertEquals("글리세린", adapter.getItem(0).displayName)
    }

    @Test
    fun theChosenIngredientsOpenTheProductListWithTheirIds() {
        val activity = open()
        activity.findViewById<SRCHCustomRecipientEditTextView>(R.id.et_inclusion)!!.addChip(entry(3, "나이아신아마이드"), true)
        activity.findViewById<SRCHCustomRecipientEditTextView>(R.id.et_exclusion)!!.addChip(entry(4, "히알루론산"), true)

        activity.findViewById<View>(R.id.btn_search)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the first activity the search button started off the shadow's
        // queue.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SearchIngredientBasedProductsActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val included = IntentExtraHolder.get(SearchIngredientBasedProductsActivity.EXTRA_INCLUDED_INGREDIENTS) as List<LegacyIngredientDto>
        @Suppress("UNCHECKED_CAST")
        val excluded = IntentExtraHolder.get(SearchIngredientBasedProductsActivity.EXTRA_OTHER_INGREDIENTS) as List<LegacyIngredientDto>
        // Each chip's id comes back as the DTO's index: 3 for the inclusion list, 4 for the
        // exclusion list.
        assertEquals(listOf(3), included.map { it.index })
        assertEquals(listOf(4), excluded.map { it.index })
        // The insert screen finishes itself once the search has started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theShownScreenDrawsTheDictionaryButtonAndStartsTheSearch() {
        val intent = SRCHIngredientInsertActivity.IntentBuilder().createIntent(RuntimeEnvironment.getApplication())
        // Shown: the fragment resumes before its view is attached to the window.
        val activity = Robolectric.buildActivity(SRCHIngredientInsertActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dictionary = activity.findViewById<ComposeView>(R.id.compose_ingredient_dictionary)!!
        // The ComposeView's first child is the Compose root, cast to ViewRootForTest to reach its
        // semantics owner.
        val root = dictionary.getChildAt(0) as ViewRootForTest
        val texts = mutableListOf<String>()
        // Walks the unmerged semantics tree depth first and joins each node's Text spans into one
        // string.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { texts += it.joinToString("") { t -> t.text } }
            node.children.forEach { collect(it) }
        }
        collect(root.semanticsOwner.unmergedRootSemanticsNode)
        // The collected texts are the failure message, so a miss shows what was drawn.
        assertTrue(texts.toString(), activity.getString(R.string.move_to_ingredient_dictionary) in texts)

        activity.findViewById<SRCHCustomRecipientEditTextView>(R.id.et_inclusion)!!.addChip(entry(3, "나이아신아마이드"), true)
        activity.findViewById<View>(R.id.btn_search)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SearchIngredientBasedProductsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLoadButtonListsTheFixedIngredientListsAfterTheUsersFolders() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_load_inclusion_ingr)!!.performClick()
        // The folders come from an io thread; the picker shows itself once they are set.
        val deadline = System.currentTimeMillis() + 10_000
        // The dialog is a FolderPickerDialog only once it shows, and its adapter is set after the
        // folders load, so both are waited for.
        while ((ShadowDialog.getLatestDialog() as? FolderPickerDialog)?.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val adapter = (ShadowDialog.getLatestDialog() as FolderPickerDialog).adapter!!
        // Reads every row's name in adapter order.
        val names = (0 until adapter.count).map { adapter.getItem(it)!!.folderName }

        // Signed out there is no ingredient folder (the picker asks without the default one): the four fixed lists
        // (recent, allergy, skin type, functional) follow the empty folder list.
        assertEquals("최근 본 성분", names.first())
        // Only the ids -1 to -4, in this order, may appear, so no user folder can come first.
        assertEquals(listOf(-1, -2, -3, -4), (0 until adapter.count).map { adapter.getItem(it)!!.folderId })
    }

    /**
     * The load button's "기능성 성분" opens the functional topic for a pick; its sunscreen list, all checked, comes back
     * through the topic to the inclusion field (jobs F6.5, F7.3).
     */
    @Test
    fun aFunctionalListLoadedFromThePickerBecomesTheIncludedIngredients() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_load_inclusion_ingr)!!.performClick()
        // One 30-second deadline covers both waits below: the picker's folders and the list's
        // rows.
        val deadline = System.currentTimeMillis() + 30_000
        while ((ShadowDialog.getLatestDialog() as? FolderPickerDialog)?.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val picker = ShadowDialog.getLatestDialog() as FolderPickerDialog
        val folders = picker.findViewById<ListView>(R.id.folder_list)!!
        // Finds the row by folderId -4 rather than by position, then clicks it as the ListView
        // itself would.
        val functional = (0 until folders.count).first { picker.adapter!!.getItem(it)!!.folderId == -4 }
        folders.performItemClick(null, functional, 0)
        // The same intent objects are later passed to receiveResult, which matches them to the
        // requests the activities started.
        val topicIntent = shadowOf(activity).nextStartedActivityForResult.intent
        // The topic screen is built by hand from the started intent and only created.
        val topic = Robolectric.buildActivity(DICContentCosmedicalActivity::class.java, topicIntent).create().get()
        topic.findViewById<View>(R.id.sunscreen_button)!!.performClick()
        val listIntent = shadowOf(topic).nextStartedActivityForResult.intent
        val list = Robolectric.buildActivity(IngredientFilterActivity::class.java, listIntent).create().get()
        // Waits on the same deadline until the ListView's adapter has rows; a missing adapter
        // counts as zero.
        while ((list.findViewById<ListView>(R.id.recycler_view)!!.adapter?.count ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.findViewById<CheckBox>(R.id.all_check_box)!!.isChecked = true
        list.findViewById<View>(R.id.complete_button)!!.performClick()
        // Results go back innermost first: the list's result to the topic, then the topic's result
        // to the insert screen.
        shadowOf(topic).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        shadowOf(activity).receiveResult(topicIntent, Activity.RESULT_OK, shadowOf(topic).resultIntent)
        activity.findViewById<View>(R.id.btn_search)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("UNCHECKED_CAST")
        val included = IntentExtraHolder.get(SearchIngredientBasedProductsActivity.EXTRA_INCLUDED_INGREDIENTS) as List<LegacyIngredientDto>
        // The loaded names must come back in exactly this order.
        assertEquals(listOf("징크옥사이드", "티타늄디옥사이드"), included.map { it.primaryName })
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
