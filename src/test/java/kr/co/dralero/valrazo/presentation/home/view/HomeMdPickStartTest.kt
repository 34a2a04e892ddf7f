package kr.co.dralero.valrazo.presentation.home.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.res.ViewIds
import app.user2.UserProfile
import backend.BackendServer
import com.facebook.FacebookSdk
import databinding.LayoutMdpickItemBinding
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.main.view.MainActivity
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel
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
 * The home tab's MD picks on the main screen (signed in, app graph, backend stand-in): each pick row shows the
 * stand-in's title, subtitle and its goods' name and price (the row's binding once set nothing). Created and started.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class HomeMdPickStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(app).userEditor().clearUser()
    }

    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    @Test
    fun theMdPickRowsShowTheirTitleAndGoods() {
        // A signed-in user: without one the main screen sends the user to the entrance screen.
        AppDatabase.getDatabase(app).userEditor()
            .setUser(UserProfile("1", "token-1", "피부탐험가", 28, "f", "dry", 0, false, false, false))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        val home = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }
            .filterIsInstance<HomeFragment>().first()
        val picks = ViewModelProvider(home)[ShoppingGoodsViewModel::class.java].goods
        val items = checkNotNull(home.view?.findViewById<ViewGroup>(ViewIds.mdpick_item_container))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (items.childCount > 0) return@repeat
            Thread.sleep(50)
        }
        // One row per pick, with a divider between two rows.
        assertEquals(picks.value!!.size * 2 - 1, items.childCount)
        val row = checkNotNull(DataBindingUtil.getBinding<LayoutMdpickItemBinding>(items.getChildAt(0)))
        row.executePendingBindings()
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

        val pick = checkNotNull(row.mdPick)
        assertEquals(listOf("MD 추천 1", pick.subTitle, pick.saleGoods.goodsName, pick.saleGoods.discountPriceLabel), texts(row.root))
        controller.stop().destroy()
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
