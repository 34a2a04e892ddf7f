package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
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

/**
 * My news (signed in, the stand-in's news of the user): a news row shows the icon, title and time its adapter
 * gave the binding (the row's binding once set nothing, so rows drew blank).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class MyNewsRowStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    @Test
    fun aNewsRowShowsItsIconTitleAndTime() {
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val activity = Robolectric.buildActivity(MyNewsActivity::class.java, Intent(app, MyNewsActivity::class.java)).create().start().get()
        val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
        val list = checkNotNull(activity.findViewById<RecyclerView>(ViewIds.news_list))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(50)
        }
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)

        val row = (list.findViewHolderForAdapterPosition(0) as MyNewsActivity.MyNewsAdapter.ViewHolder).binding
        row.executePendingBindings()
        assertEquals(row.title.toString(), row.textTitle.text.toString())
        assertEquals(row.time, row.textTime.text.toString())
        assertEquals(row.icon, shadowOf(checkNotNull(row.imageIcon.drawable)).createdFromResId)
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
