package kr.co.dralero.valrazo.presentation.search

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A product request (job F6.8) filled in and sent: brand, name, a sub-category picked under its top category in the
 * popup, the purchase time and a photo back from the photo editor; confirmed, the photo goes up through a pre-signed url,
 * the request reaches the backend stand-in with the upload's key and the category's code path, and the completion
 * dialog shows (under the spinner of the form's reload).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductRequestSubmitStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Taps the row that shows [name] (the row, not its label, holds the click). */
    private fun tapRow(root: View, name: String) {
        var row: View? = views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == name }
        checkNotNull(row) { "no $name in ${views(root).filterIsInstance<TextView>().map { it.text }}" }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun completion(texts: Pair<String, String>): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { shadowOf(it).title?.toString() == texts.first && shadowOf(it).message?.toString() == texts.second }

    @Test
    fun aFilledInRequestReachesTheServerWithItsPhoto() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(ProductRequestActivity::class.java, ProductRequestActivity.IntentFactory().createIntent(app)).setup()
        val activity = controller.get()
        val remain = activity.findViewById<TextView>(R.id.text_remaincount_product_request)!!
        idleUntil { remain.text.isNotEmpty() }

        activity.findViewById<EditText>(R.id.edit_brand_product_request)!!.setText("새벽숲")
        activity.findViewById<EditText>(R.id.text_name_product_request)!!.setText("새벽숲 수분 토너")
        activity.findViewById<View>(R.id.btn_category_product_request)!!.performClick()
        val categories = shadowOf(app).latestPopupWindow!!.contentView
        idleUntil { views(categories).any { it is TextView && it.text.toString() == "스킨케어" } }
        // A top category opens its sub-categories; a sub-category is picked.
        tapRow(categories, "스킨케어")
        tapRow(categories, "스킨/토너")
        activity.findViewById<View>(R.id.btn_buytime_product_request)!!.performClick()
        val buyTimes = views(shadowOf(app).latestPopupWindow!!.contentView).filterIsInstance<ListView>().single()
        buyTimes.performItemClick(buyTimes.adapter.getView(0, null, buyTimes), 0, 0)
        // The photo editor hands back the edited photo's path.
        val photo = File(app.cacheDir, "request.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val editor = Intent(activity, kr.co.dralero.valrazo.presentation.gallery.view.PhotoEditActivity::class.java)
        activity.startActivityForResult(editor, 104)
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, Intent().putExtra("photoEditArray", arrayOf(photo.path)))

        activity.findViewById<View>(R.id.btn_request_product_request)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The completion dialog (title and message) stays open while the screen reloads its state under a spinner.
        val done = app.getString(R.string.productrequest_completetitle) to app.getString(R.string.productrequest_completemessage)
        idleUntil { completion(done) != null }

        assertEquals("${ShadowDialog.getShownDialogs().map { (it as? AlertDialog)?.let { d -> shadowOf(d).title to shadowOf(d).message } }}", true, completion(done)?.isShowing)
        val request = server.store.all("product_registration").last()
        assertEquals(listOf("새벽숲", "새벽숲 수분 토너", app.resources.getStringArray(R.array.buy_time).first(), "스킨케어:스킨/토너"),
            listOf(request.text("brand"), request.text("name"), request.text("buy_time"), request.text("category_code")))
        // The one photo's upload key, stored by the upload.
        val keys = (request["image_keys"] as List<*>).map { "uploads/$it" }
        assertEquals(listOf(1, keys), listOf(keys.size, server.store.all("upload").map { it.text("path") }.filter { it in keys }))
        controller.pause().stop().destroy()
    }

    /** F6.8: a picked category shows the request alert in the middle of the screen (not over the toolbar); its confirm closes it. */
    @Test
    fun aPickedCategoryShowsTheAlertWhichItsConfirmCloses() {
        AppDatabase.getDatabase(app).userEditor().setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val controller = Robolectric.buildActivity(ProductRequestActivity::class.java, ProductRequestActivity.IntentFactory().createIntent(app)).setup()
        controller.get().findViewById<View>(R.id.btn_category_product_request)!!.performClick()
        val categories = shadowOf(app).latestPopupWindow!!.contentView
        idleUntil { views(categories).any { it is TextView && it.text.toString() == "스킨케어" } }
        tapRow(categories, "스킨케어")
        tapRow(categories, "스킨/토너")
        val alert = shadowOf(app).latestPopupWindow!!
        assertEquals(true, alert.isShowing)

        // Laid out as its window lays it out on a phone screen (320 x 470): the text's middle is the screen's.
        val content = alert.contentView
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        val text = content.findViewById<TextView>(R.id.alert_content)!!
        val middle = generateSequence<View>(text) { it.parent as? View }.takeWhile { it !== content }
            .fold(text.width / 2 to text.height / 2) { (x, y), v -> x + v.left to y + v.top }
        assertEquals(listOf(true, true), listOf(Math.abs(middle.first - 160) <= 2, middle.second in 100..370))
        tapRow(content, app.getString(R.string.check))
        assertEquals(false, alert.isShowing)
        controller.pause().stop().destroy()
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
