package start

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import app.product.model.CommentEntity
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A LorleZo article (jobs.md F17.2) as a signed-in user walks it from its link: the heart likes it, the editor's toggle
 * subscribes, and under the page a comment is written, answered, kept while answered (409), its reply deleted, and
 * another user's comment reported once (a repeat is refused); the stand-in keeps each.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LorleZoArticleStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun anArticlesCommentsAreWrittenAnsweredDeletedAndReported() {
        Walk().use { walk ->
            fun touch(view: View) = IntArray(2).also(view::getLocationInWindow).let { walk.step("touch:${it[0] + view.width / 2},${it[1] + view.height / 2}") }
            fun send(text: String) {
                listOf("field:1", "type:$text").forEach(walk::step)
                touch(walk.top.findViewById(R.id.comment_send_button)!!)
            }
            // a comment row's menu button, the row found by the end of its text (scrolled into the list's view first, as a swipe brings it)
            fun menu(text: String) {
                val list = walk.top.findViewById<ListView>(R.id.comment_list)!!
                list.setSelection((0 until list.count).first { (list.getItemAtPosition(it) as? CommentEntity)?.comment?.endsWith(text) == true })
                walk.step("wait:100")
                touch(list.children.first { row -> row.findViewById<TextView>(R.id.text_text_item_comment)?.text?.endsWith(text) == true }.findViewById(R.id.comment_more)!!)
            }
            fun comments() = server.store.all("comment").filter { it["target"] == "beauty_on" && it.int("target_id") == 1 }

            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://lorlezo-content?id=1")
            touch(walk.top.findViewById(R.id.wish_share_layout_wish_icon)!!)
            walk.step("tap:구독하기")
            assertTrue(server.store.all("beauty_on_like").any { it.int("user_id") == 1 && it.int("beauty_on_id") == 1 })
            assertTrue(server.store.all("editor_subscription").any { it.int("user_id") == 1 && it.int("editor_id") == 1 })
            assertTrue(walk.texts().toString(), "구독 중" in walk.texts())

            // before any text, the send button shows its image and says what it does
            val sendButton = walk.top.findViewById<ImageView>(R.id.comment_send_button)!!
            assertTrue(sendButton.drawable != null && sendButton.contentDescription == app.getString(R.string.comment_send_description))
            send("크림 추천 감사해요")
            val written = comments().single { it["contents"] == "크림 추천 감사해요" && it.int("user_id") == 1 }
            walk.step("tap:답글") // the new comment's, first in the list
            send("저는 아쿠아 크림 써요")
            assertEquals(written.int("id"), comments().single { it["contents"] == "저는 아쿠아 크림 써요" }.int("reply_to"))
            assertTrue(walk.texts().toString(), "수분요정 저는 아쿠아 크림 써요" in walk.texts())

            menu("크림 추천 감사해요")
            listOf("tap:삭제하기", "tap:예").forEach(walk::step)
            assertEquals("대댓글이 등록된 댓글은 삭제할 수 없습니다", ShadowToast.getTextOfLatestToast())
            menu("저는 아쿠아 크림 써요")
            listOf("tap:삭제하기", "tap:예").forEach(walk::step)
            assertEquals("댓글 삭제 완료!", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf(written), comments().filter { it.int("user_id") == 1 && it.int("id") > 16 })
            assertFalse(walk.texts().toString(), walk.texts().any { it.endsWith("저는 아쿠아 크림 써요") })

            // user 4's reply (comment 16)
            repeat(2) {
                menu("어떤 크림 쓰세요?")
                listOf("tap:신고하기", "tap:욕설/비방", "tap:예").forEach(walk::step)
            }
            assertEquals(1, server.store.all("report").count { it["target"] == "beauty_on_comment" && it.int("target_id") == 16 && it.int("user_id") == 1 })
            assertEquals(app.getString(R.string.accuse_already_comment), ShadowToast.getTextOfLatestToast())
        }
    }

    /** The article's editor card shows a subscription made on the editor's page once the article is back on screen. */
    @Test
    fun theEditorCardShowsASubscriptionMadeOnTheEditorsPage() {
        Walk().use { walk ->
            walk.signIn("user1@valrazo.test", "pass1!")
            walk.link("valrazo.link://lorlezo-content?id=2") // editor 2's
            listOf("tap:성분 에디터", "tap:구독하기", "back").forEach(walk::step)
            assertTrue(walk.texts().toString(), "구독 중" in walk.texts())
            walk.step("tap:구독 중")
            assertFalse(server.store.all("editor_subscription").any { it.int("user_id") == 1 && it.int("editor_id") == 2 })
        }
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
