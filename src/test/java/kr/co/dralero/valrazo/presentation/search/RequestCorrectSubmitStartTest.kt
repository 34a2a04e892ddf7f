/*
 * End-to-end Robolectric tests that send a product correction with a photo and then check what the
 * local BackendServer stored. The first test drives RequestCorrectActivity directly: it stores a
 * signed-in user in the Room database, feeds back a gallery result, submits, confirms the dialog
 * and polls the main looper until the thanks dialog shows. The second walks the app from a deep
 * link with Walk, which taps labels, types and hands the picker a camera file; it also checks two
 * pixels of a screenshot. The @After hook waits for outstanding HTTP calls before clearing the
 * user, so a late response cannot land after sign-out.
 */
package kr.co.dralero.valrazo.presentation.search

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.user2.UserProfile
import backend.BackendServer
import backend.text
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import permission.MediaPermissions
import java.io.File
import start.Walk

/**
 * A correction request (job F6.9) sent with a photo from the gallery: the photo goes up through a pre-signed url first,
 * then the correction reaches the backend stand-in with the upload's key, and the thanks message shows.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestCorrectSubmitStartTest {

    /**
     * This is a getter, so each use reads the current application instead of one captured when the
     * test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    /**
     * The safe-call chain yields null when there is no dialog or no message view, so the polling
     * loop can compare before any dialog exists.
     */
    private fun message(dialog: AlertDialog?) = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aSentCorrectionReachesTheServerWithItsPhoto() {
        // Stores a signed-in user before the activity is built; signOut clears it after the test.
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The storage permission is granted up front, so the gallery button can start an activity
        // for result, which the next lines read back.
        shadowOf(app).grantPermissions(MediaPermissions.storagePermission())
        val controller = Robolectric.buildActivity(RequestCorrectActivity::class.java, RequestCorrectActivity.createIntent(app, 3, "brand", "name", "", true)).setup()
        val activity = controller.get()

        // The gallery hands back the picked photo.
        activity.findViewById<View>(R.id.gallery_button)!!.performClick()
        // Writes a real 8x8 PNG into the cache dir, so the activity has an actual file behind the
        // file Uri it receives.
        val photo = File(app.cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Answers the activity the gallery button started, as if it returned RESULT_OK. The extras
        // carry a request code and the list of picked Uris under the keys the activity reads.
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("requestCode", 101).putParcelableArrayListExtra("photoPathArray", arrayListOf(Uri.fromFile(photo)))
        )
        activity.findViewById<EditText>(R.id.content_input)!!.setText("전성분에 글리세린이 빠졌어요")
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        // Runs the click's posted work so the confirmation AlertDialog exists before its positive
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val thanks = "알려주셔서 감사합니다!"
        // The upload and the post finish off the main thread. The loop therefore idles the looper
        // for 300 rounds, and each round that still lacks the thanks message sleeps 50 ms, about
        // 15 seconds at most.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (message(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?) == thanks) return@repeat
            Thread.sleep(50)
        }
        assertEquals(thanks, message(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?))
        // single fails unless exactly one stored correction carries this content, so a doubled
        // submit fails here too.
        val correction = server.store.all("product_correction").single { it.text("content") == "전성분에 글리세린이 빠졌어요" }
        assertEquals("전성분에 글리세린이 빠졌어요", correction.text("content"))
        val key = correction.text("image_key")
        // The correction's image_key must match an upload whose path is "uploads/" plus that key.
        // Passing the key as the message shows it if the check fails.
        assertTrue(key, server.store.all("upload").any { it.text("path") == "uploads/$key" })
        // Drives the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    /**
     * The same job as a user does it from product 31's 리뷰/성분 tab: the category spinner lists its choices, the typed
     * content and the camera's photo are sent with 보내기, and the thanks message shows.
     */
    @Test
    fun theProductPagesCorrectionIsSentWithTheCamerasPhoto() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        // The file the camera step hands back through "pick:", written before the walk starts.
        val photo = File(app.cacheDir, "camera.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Walk works under target/start-test and is closed by use. Its steps are strings such as
        // "tap:<label>", "type:<text>" and "pick:<path>".
        Walk(File("target/start-test")).use { walk ->
            walk.link("valrazo.link://product-information?id=31")
            if ("닫기" in walk.texts()) walk.step("tap:닫기") // the points popup of a product's first view
            listOf("tap:리뷰/성분", "tap:정보 수정 요청", "tap:카테고리를 선택해주세요").forEach(walk::step)
            // The texts list is the failure message, so a miss shows what the sheet offered.
            assertTrue(walk.texts().toString(), walk.texts().containsAll(listOf("단종된 제품이에요", "제품명이 달라요", "브랜드가 달라요")))
            listOf("tap:제품명이 달라요", "field:1", "type:제품명이 딥 클렌징 오일로 바뀌었어요", "tap:카메라 촬영", "pick:${photo.path}", "tap:보내기").forEach(walk::step)
            // the confirmation's panel over the dim it casts on the form
            val shot = BitmapFactory.decodeFile(walk.show()!!.path)
            // Samples the screenshot at the top centre (y = 2) and at the middle. Both pixels go
            // into one list so a failure shows the pair.
            assertEquals(listOf(0xFF666666.toInt(), Color.WHITE), listOf(shot.getPixel(shot.width / 2, 2), shot.getPixel(shot.width / 2, shot.height / 2)))
            walk.step("tap:예")
            // waitFor reports whether the text appeared; the current texts are the failure
            // message.
            assertTrue(walk.texts().toString(), walk.waitFor("알려주셔서 감사합니다!"))
        }
        val correction = server.store.all("product_correction").single { it.text("content") == "제품명이 딥 클렌징 오일로 바뀌었어요" }
        // The stored category is the label of the chip tapped in the walk.
        assertEquals("제품명이 달라요", correction.text("category"))
        // The test checks only that a key was stored; the record itself is the failure message.
        assertTrue(correction.toString(), correction.text("image_key").isNotEmpty())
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
