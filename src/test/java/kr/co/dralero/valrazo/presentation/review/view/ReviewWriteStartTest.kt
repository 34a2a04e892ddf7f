/*
 * Exercises ReviewWriteActivity with user 1 signed in, against a backend server the class starts.
 * Editing review 9 must write the new rating and texts into the server's store. A draft is kept by
 * saveDraftIfNeeded, or by stopping the screen, under its encrypted product id. When the screen
 * opens again for that product, it offers the draft through a ConfirmDraftLoad effect, which the
 * test accepts. Tapping a photo thumbnail must start ReviewImagePreviewerActivity with the image's
 * path. Collectors run on a Main-dispatcher scope, which is cancelled before drafts and the user
 * are cleared.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The review write screen (F9.3) created (not shown) in the app's graph with user 1 ("수분요정") of the
 * backend stand-in signed in: editing one's review puts it back changed, and a draft kept on leaving a
 * new review is offered and restored the next time the product's review is written. The screen's
 * effects are collected here as its Compose content would.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewWriteStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the DAO is fetched from the database on each use.
     */
    private val drafts get() = AppDatabase.getDatabase(app).storedItemDao()
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        // Collectors stop first; pending calls then finish before drafts and the user are removed.
        scope.cancel()
        start.awaitHttpCalls()
        // Removes every stored draft, so none leaks into another test's draft offer.
        drafts.getAll().forEach { drafts.deleteById(it.id) }
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Up to 300 rounds of awaiting HTTP calls, idling the main looper and sleeping 50 ms. It
     * returns silently on timeout, so later assertions report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            start.awaitHttpCalls()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun editingOnesReviewPutsItBackWithTheNewRatingAndTexts() {
        // Review 9 is user 1's review of product 7 (rating 4).
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, null, 9, false)).create().start()
        val viewModel = controller.get().reviewWriteViewModel
        val effects = mutableListOf<ReviewWriteViewModel.Effect>()
        scope.launch { viewModel.effectsFlow.collect { effects += it } }
        // The review id reaches 9 once the existing review has loaded.
        waitUntil { viewModel.reviewStateFlow.value.reviewId == 9 }
        assertEquals("레티놀 나이트 크림 제품이 좋아요", viewModel.goodTextStateFlow.value.inputText.text)

        val good = "밤에 바르고 자면 다음 날 아침 피부 결이 매끈해져서 좋아요"
        val bad = "처음 며칠은 약간 따끔거려서 격일로 쓰면서 적응했어요"
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRating(5, 4))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeGoodText(TextFieldValue(good)))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeBadText(TextFieldValue(bad)))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickReviewWrite)
        waitUntil { effects.any { it is ReviewWriteViewModel.Effect.WriteSuccess } }

        assertTrue(effects.toString(), effects.any { it is ReviewWriteViewModel.Effect.WriteSuccess })
        // byId gives null for a missing row, and !! then fails the test. Values are compared as
        // strings, so a stored 5 matches "5" whether it was kept as a number or as text.
        val stored = server.store.byId("review", 9)!!
        assertEquals(listOf("5", good, bad), listOf("rating", "good_text", "bad_text").map { stored[it].toString() })
        controller.stop().destroy()
    }

    @Test
    fun aDraftKeptOnLeavingIsOfferedAndRestoredNextTime() {
        // No review id is given, so this is a new review for product p1a2d5, which can leave a
        // draft.
        val first = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, "p1a2d5", null, false)).create().start()
        val viewModel = first.get().reviewWriteViewModel
        waitUntil { viewModel.reviewStateFlow.value.product != null }
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRating(4, 0))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeGoodText(TextFieldValue("거품이 쫀쫀해요")))
        // Idling lets the view model apply the rating and text before the save reads them.
        shadowOf(Looper.getMainLooper()).idle()

        // The exit dialog's save button saves the draft before the screen closes.
        first.get().saveDraftIfNeeded()
        // Waits until the draft row exists, because the save does not finish within the call.
        waitUntil { drafts.getAll().any { it.encryptedProductId == "p1a2d5" } }
        // The first screen is destroyed before the second one opens for the same product.
        first.stop().destroy()

        val second = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, "p1a2d5", null, false)).create().start()
        val again = second.get().reviewWriteViewModel
        var offered: String? = null
        // Subscribed before the looper runs again: the flow keeps no effect for a late collector.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Every effect is collected, but only ConfirmDraftLoad is answered.
            again.effectsFlow.collect {
                if (it is ReviewWriteViewModel.Effect.ConfirmDraftLoad) {
                    offered = it.productName
                    // Answers the prompt with true, which resumes the coroutine waiting on that
                    // continuation and lets the draft load.
                    it.continuation.resumeWith(Result.success(true))
                }
            }
        }
        // The restored good text is the sign that the draft has been applied.
        waitUntil { again.goodTextStateFlow.value.inputText.text.isNotEmpty() }

        // The prompt names the draft's product, so the offered name is that product's.
        assertEquals("약산성 클렌징폼", offered)
        assertEquals("거품이 쫀쫀해요", again.goodTextStateFlow.value.inputText.text)
        // The rating saved in the draft comes back along with the text.
        assertEquals(4, again.reviewStateFlow.value.rating)
        second.stop().destroy()
    }

    // The app going to the background (its last screen stopped) keeps the draft without the exit dialog.
    @Test
    fun leavingTheAppKeepsTheDraft() {
        // A new review for p1a2d5, the same product as the previous test; that test's draft has
        // already been deleted in the After hook.
        val screen = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, "p1a2d5", null, false)).create().start()
        val viewModel = screen.get().reviewWriteViewModel
        waitUntil { viewModel.reviewStateFlow.value.product != null }
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeGoodText(TextFieldValue("거품이 쫀쫀해요")))
        shadowOf(Looper.getMainLooper()).idle()

        // Only stop is called: no exit dialog and no saveDraftIfNeeded.
        screen.stop()
        waitUntil { drafts.getAll().any { it.encryptedProductId == "p1a2d5" } }
        // Asserted after the wait, because waitUntil itself never fails.
        assertTrue(drafts.getAll().any { it.encryptedProductId == "p1a2d5" })
        screen.destroy()
    }

    @Test
    fun aTappedPhotoOpensItsPreview() {
        // Review 9 has one photo. Shown: the screen's effects are collected by its composition.
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, null, 9, false)).setup()
        val viewModel = controller.get().reviewWriteViewModel
        // The images flow is still collected here, so its value stays current while the test reads
        // it.
        scope.launch { viewModel.images.collect {} }
        waitUntil { viewModel.images.value.isNotEmpty() }
        // Drains activities already started, so the preview check below sees only the one started
        // by the tap.
        while (shadowOf(app).nextStartedActivity != null) Unit

        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickPhotoThumbnail(viewModel.images.value.first()))
        // peekNextStartedActivity looks without consuming, so the intent is still there to read
        // next.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        // nextStartedActivity consumes the preview intent.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(listOf(ReviewImagePreviewerActivity::class.java.name, viewModel.images.value.first().path),
            listOf(preview.component?.className, preview.getStringExtra("image_path")))
        // Pause comes first because setup resumed the screen.
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * Set once in startBackend and shared by every test of the class until stopBackend.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Points the Facebook SDK's domain at localhost, so its requests do not go to the
            // public Facebook host.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
