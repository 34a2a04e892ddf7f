/*
 * Drives QuestionActivity in the app's graph against a local BackendServer. The first test waits
 * for categories, picks both spinners, types the text fields and sets the consent flag. It then
 * clicks the view labelled with the submit string and checks that questionRequest carries the
 * typed title. The second test steps through the screen with start.Walk, typing a long text and
 * tapping the consent label, then checks that the view model's loggedIn flag is true.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Walk

/**
 * The 1:1 inquiry form as a user fills it: the typed fields and picked categories reach the view model (the
 * layout's two-way bindings were lost) and the form's button checks it into a request.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class QuestionFormStartTest {

    @Test
    fun theFilledFormBecomesARequest() {
        // setup() takes the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[QuestionWriteViewModel::class.java]
        var waited = 0
        // Polls up to 300 times at 50 ms until categories arrive, because the spinners have
        // nothing at position 1 before then. waited++ counts after the comparison.
        while (viewModel.categories.value == null && waited++ < 300) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Idling after each selection lets its listener run on the main looper before the next
        // spinner is set.
        checkNotNull(activity.findViewById<Spinner>(R.id.category)).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(activity.findViewById<Spinner>(R.id.sub_category)).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(activity.findViewById<EditText>(R.id.title)).setText("배송 문의")
        checkNotNull(activity.findViewById<EditText>(R.id.contents)).setText("주문한 제품이 언제 오나요")
        checkNotNull(activity.findViewById<EditText>(R.id.email)).setText("user1@valrazo.test")
        // Sets the consent flag directly, the same flag the tap on the consent label is expected
        // to set.
        viewModel.updateLoggedIn(true)

        val found = ArrayList<View>()
        // findViewsWithText matches case-insensitively on contained text. first() throws if no
        // view carries the submit label.
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.question_submit), View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The request exists only after the button is clicked. Its title shows that the typed
        // EditText value reached the view model.
        assertEquals("배송 문의", viewModel.questionRequest.value?.title)
    }

    /** Contents that wrap leave the consent row its label: a tap on the label gives the consent. */
    @Test
    fun theConsentLabelStaysUnderAWrappedText() {
        Walk().use { walk ->
            walk.screen(QuestionActivity::class.java.name)
            // The same sentence repeated three times gives text long enough to wrap before the
            // consent label is tapped.
            listOf("field:2", "type:주문한 제품이 언제 오나요 주문한 제품이 언제 오나요 주문한 제품이 언제 오나요",
                "tap:문의 답변을 위한 이메일 수집 및 이용에 동의합니다").forEach(walk::step)
            // loggedIn is the flag the consent sets, so true means the tap reached the label.
            assertTrue(ViewModelProvider(walk.top as QuestionActivity)[QuestionWriteViewModel::class.java].loggedIn)
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server serves both tests, and the Facebook SDK's domain is pointed at localhost.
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
