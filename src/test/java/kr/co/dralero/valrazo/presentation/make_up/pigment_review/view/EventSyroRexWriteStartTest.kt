/*
 * Runs the event write screen in the app's graph against the backend server. The first test fills
 * the photo step's state through the view models and sets allImagesUploaded to move the screen to
 * the text step. It then taps submit and reads the server's store to find exactly one new
 * pigment_upload record with the chosen product, the giveaway flag and skin tone 2. The second
 * test saves an event draft before the screen starts and checks that the write view model offers
 * it back. The server lives for the class; the user row lives for each test.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.syrorex.PigmentProductEntity
import app.user2.TempEventSyroRex
import app.user2.UserProfile
import backend.BackendServer
import backend.asList
import com.facebook.FacebookSdk
import java.io.File
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The pigment review written for the event (jobs.md F15.7): the screen starts in the app's graph on the photo
 * step and, once every category has its photo, the text step submits the review as the event's.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class EventSyroRexWriteStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
    }

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * Runs only what is already queued on the main looper. It does not wait for other threads; the
     * submit path below polls the store for that.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theEventReviewIsSubmittedAsTheGiveawaysFromTheTextStep() {
        // Created and started, not shown: a shown screen keeps later Compose tests from idling.
        val activity = Robolectric.buildActivity(EventSyroRexWriteActivity::class.java, Intent(app, EventSyroRexWriteActivity::class.java))
            .create().start().get()
        idle()
        // The screen must stay open after create and start with a signed-in user.
        assertFalse(activity.isFinishing)
        val container = R.id.event_pigment_review_write_container
        assertTrue(activity.supportFragmentManager.findFragmentById(container) is PigmentImageReviewFragment)

        val writeViewModel = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java]
        val reviewViewModel = ViewModelProvider(activity)[SyroRexViewModel::class.java]
        // Takes the first stored product with a non-empty "shades" list, so the product has photo
        // categories. Only its id is checked later; the name and brand passed below are arbitrary.
        val product = server.store.all("product").first { it["shades"].asList().isNotEmpty() }
        val productId = (product["id"] as Number).toInt()
        writeViewModel.selectProduct(PigmentProductEntity(productId, "립 틴트", "브랜드", ""))
        val photo = File.createTempFile("swatch", ".png").apply { writeText("png") }
        // Category 1 gets the temporary file's path; its contents are not read as an image here.
        reviewViewModel.addCategory(PigmentCategoryGuideEntity(1, "발색"), photo.path)
        // Skin tone id 2 is what the upload record must carry as "2".
        reviewViewModel.skinTone = SkinToneEntity(2, "웜톤")
        reviewViewModel.setPointCount(4)
        // The photo step's add-text tap with no category left empty.
        writeViewModel.setAllImagesUploaded(true)
        // Lets the step change that follows allImagesUploaded take effect before the container is
        // read.
        idle()
        val textStep = activity.supportFragmentManager.findFragmentById(container)
        assertTrue(textStep is PigmentTextReviewFragment)

        val root = textStep!!.requireView()
        DataBindingUtil.getBinding<ViewDataBinding>(root)!!.executePendingBindings()
        // The store keeps records from earlier tests in the class, so the check is relative to
        // this count.
        val before = server.store.all("pigment_upload").size
        root.requireViewById<View>(R.id.submit_binding).requireViewById<View>(R.id.submit_button).performClick()
        // The upload is subscribed on an IO thread: wait (up to 15 s) until its request has reached the stand-in.
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 50 ms without draining the main looper, because the request runs off the
        // main thread. It stops at the first new record or after 15 s.
        while (server.store.all("pigment_upload").size == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        start.awaitHttpCalls()
        idle()

        val uploads = server.store.all("pigment_upload")
        // On failure the message prints every record.
        assertEquals(uploads.toString(), before + 1, uploads.size)
        // The newest record is taken to be this submit's.
        val upload = uploads.last()
        assertEquals(productId.toString(), upload["product_id"].toString())
        // Compared as strings: the record holds the flag as the text "true".
        assertEquals("true", upload["is_makeup_giveaway"])
        assertEquals("2", upload["skin_tone"])
    }

    // The screen's draft is the event's own (the event tables), not the plain write screen's.
    @Test
    fun theEventsOwnDraftIsOfferedBack() {
        val editor = AppDatabase.getDatabase(app).reviewEditor()
        // Saved through the event editor before the activity exists, so the screen finds it when
        // it starts. Only the product name "이벤트 립" is asserted.
        editor.saveReview(TempEventSyroRex(0, 7, "enc-7", "이벤트 립", "브랜드", 2, "", 4, "좋아요", "아쉬워요"), emptyList())
        // The finally block clears the draft even when the assertion fails, since the database
        // outlives the test application.
        try {
            val activity = Robolectric.buildActivity(EventSyroRexWriteActivity::class.java, Intent(app, EventSyroRexWriteActivity::class.java))
                .create().start().get()
            start.awaitHttpCalls()
            idle()

            // The draft the screen offers back is read from draftClearedLiveData's current value.
            val draft = ViewModelProvider(activity)[SyroRexWriteViewModel::class.java].draftClearedLiveData.value
            assertEquals("이벤트 립", draft?.productName)
        } finally {
            editor.clearTempReview()
        }
    }

    companion object {
        /**
         * One server for the class, started before the first test and shut down after the last.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.startForApp()
            // Sends the Facebook SDK's requests to localhost.
            FacebookSdk.setFacebookDomain("localhost")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.shutdown()
        }
    }
}
