/*
 * Drives a new review with a photo for product p1a2fa, with user 1 signed in. The test feeds back
 * a freshly written PNG as the album's pick. The screen then starts PhotoEditActivity, and the
 * editor's save result is fed back, leaving one image in the view model. Rating, recommendation
 * and texts are sent, and the stored review must hold one image. Effects and images are collected
 * on a Main-dispatcher scope. After each test the scope is cancelled, pending HTTP calls finish,
 * drafts are deleted and the user is cleared.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.text.input.TextFieldValue
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.gallery.view.GalleryFolderListActivity
import kr.co.dralero.valrazo.presentation.gallery.view.PhotoEditActivity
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
 * A new review with a photo (F9.3/F9.4), user 1 of the backend stand-in signed in: the write screen's
 * photo button opens the album, the album's pick goes to the photo editor, the editor's saved file
 * comes back as the review's photo, and the sent review reaches the stand-in with its uploaded photo.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class ReviewWritePhotoStartTest {

    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Coroutines launched here run on the main looper, so they only progress when the test idles
     * it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
    }

    @After
    fun signOut() {
        // Collectors are cancelled first, so they stop before the stores they read are cleared.
        scope.cancel()
        start.awaitHttpCalls()
        // Deletes every stored draft, so one kept by this test's screen is not offered in a later
        // test.
        AppDatabase.getDatabase(app).storedItemDao().let { drafts -> drafts.getAll().forEach { drafts.deleteById(it.id) } }
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Up to 300 rounds of awaiting HTTP calls, idling the main looper and sleeping 50 ms. It
     * returns silently on timeout, so the caller's assertions report the failure.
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
    fun aPhotoPickedInTheAlbumAndSavedInTheEditorIsSentWithTheReview() {
        // Product 3 (p1a2fa) has no review of user 1 yet.
        val controller = Robolectric.buildActivity(ReviewWriteActivity::class.java, ReviewWriteActivity.IntentFactory().create(app, "p1a2fa", null, false)).create().start().resume()
        val activity = controller.get()
        val viewModel = activity.reviewWriteViewModel
        val effects = mutableListOf<ReviewWriteViewModel.Effect>()
        // The list is only touched by coroutines on the main thread, so it needs no locking.
        scope.launch { viewModel.effectsFlow.collect { effects += it } }
        // The screen's Compose content collects the photos; here the test does.
        scope.launch { viewModel.images.collect { } }
        // A non-null product means the screen has loaded the product and can take photos.
        waitUntil { viewModel.reviewStateFlow.value.product != null }

        // The click starts the album for a result; nextStartedActivityForResult consumes that
        // start and gives its intent.
        activity.handleNormalPhotoAddClick()
        val album = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GalleryFolderListActivity::class.java.name, album.intent.component!!.className)
        // Writes a real 40x30 PNG into the cache directory, so the editor has a decodable file.
        val picked = File(app.cacheDir, "album_1.png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The album hands back its pick with its own request code (101: a list from the album).
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("photoPathArray", arrayListOf(Uri.fromFile(picked))).putExtra("requestCode", 101))
        // Receiving the album result makes the screen start the photo editor for a result.
        val editorStart = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhotoEditActivity::class.java.name, editorStart.intent.component!!.className)

        // The editor is built from the exact intent the screen started, so it gets the same
        // extras.
        val editor = Robolectric.buildActivity(PhotoEditActivity::class.java, editorStart.intent).create().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping save sets the editor's result code and intent, which are read through its
        // shadow.
        editor.get().findViewById<View>(R.id.save_button)!!.performClick()
        // Feeds the editor's result back to the screen under the editor's own start intent.
        shadowOf(activity).receiveResult(editorStart.intent, shadowOf(editor.get()).resultCode, shadowOf(editor.get()).resultIntent)
        waitUntil { viewModel.images.value.isNotEmpty() }
        // Exactly one image: the single photo picked and saved.
        assertEquals(1, viewModel.images.value.size)

        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRating(5, 0))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRecommended(true))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeGoodText(TextFieldValue("비타민 세럼이라 그런지 바르고 나면 피부 톤이 환해져요")))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeBadText(TextFieldValue("향이 조금 강해서 예민한 날에는 부담스러웠어요")))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickReviewWrite)
        // Waits for the send to finish, up to the round limit.
        waitUntil { effects.any { it is ReviewWriteViewModel.Effect.WriteSuccess } }

        // The message lists all effects received, to show what came instead of WriteSuccess.
        assertTrue(effects.toString(), effects.any { it is ReviewWriteViewModel.Effect.WriteSuccess })
        // single fails if the store holds zero reviews, or more than one, for product 3 by user 1.
        // Ids are compared as strings, so stored numbers of any type match.
        val stored = server.store.all("review").single { it["product_id"].toString() == "3" && it["user_id"].toString() == "1" }
        assertEquals(stored.toString(), 1, (stored["images"] as List<*>).size)
        // The editor is torn down first, then the write screen.
        editor.pause().stop().destroy()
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
