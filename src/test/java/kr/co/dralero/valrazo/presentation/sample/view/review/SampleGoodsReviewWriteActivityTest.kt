package kr.co.dralero.valrazo.presentation.sample.view.review

import android.app.Activity
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import app.databinding.SampleGoodsSatisfactionItemBinding
import app.user2.UserProfile
import backend.BackendServer
import backend.int
import com.facebook.FacebookSdk
import kr.co.dralero.valrazo.application.AppStartTestRunner
import kr.co.dralero.valrazo.application.ValraZo
import kr.co.dralero.valrazo.data.db.AppDatabase
import kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel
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
import org.robolectric.shadows.ShadowToast

/**
 * The sample review form opened by its intent factory, in the app's own graph: the goods id of the
 * intent reaches the view model, and with no signed-in user the products load (off the main thread,
 * where the user is read from the database) as an empty list.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = ValraZo::class)
class SampleGoodsReviewWriteActivityTest {

    // The second test signs a user in; AppDatabase outlives the test's application, so sign out after.
    @After
    fun signOut() {
        start.awaitHttpCalls()
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor().clearUser()
    }

    /**
     * Job F12.3: signed in, the form opened for a sample of the sample list (the list hands on the sample's
     * own id as its goods id) lists the sample's products for their satisfaction answers.
     */
    @Test
    fun aSampleOfTheListShowsItsProductsToRate() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val sample = server.store.all("sample").first()
        val intent = SampleGoodsReviewWriteActivity.IntentCreator()
            .createIntent(RuntimeEnvironment.getApplication(), (sample["id"] as Number).toInt())
        // Started: the list observes the products from STARTED on.
        val activity = Robolectric.buildActivity(SampleGoodsReviewWriteActivity::class.java, intent).create().start().get()

        var waited = 0
        while (activity.binding.list.adapter!!.itemCount < 2 && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }

        val rows = (activity.binding.list.adapter as ConcatAdapter).adapters[1] as SampleGoodsSatisfactionAdapter
        val names = server.store.productsOfGoods(sample).map { it["name"] }
        assertEquals(names, rows.currentList.map { it.product.name })
    }

    /** Job F12.3: a sample of the sample list (its own id), each product marked satisfied: the submit button sends the answers, and the form closes as done. */
    @Test
    fun theAnswersAreSentAndTheFormCloses() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userEditor()
            .setUser(UserProfile("1", "token-1", "수분요정", null, null, null, null, false, false, false))
        val sample = server.store.all("sample").last()
        val intent = SampleGoodsReviewWriteActivity.IntentCreator()
            .createIntent(RuntimeEnvironment.getApplication(), (sample["id"] as Number).toInt())
        val activity = Robolectric.buildActivity(SampleGoodsReviewWriteActivity::class.java, intent).setup().get()
        val list = activity.binding.list
        fun rows() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
            .filterIsInstance<SampleGoodsSatisfactionItemBinding>()
        var waited = 0
        while (rows().isEmpty() && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        rows().forEach { it.checkedButton.performClick() }
        activity.binding.button.performClick()
        while (!activity.isFinishing && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("리뷰가 등록되었어요", ShadowToast.getTextOfLatestToast())
        val answers = server.store.all("survey_answer").filter { it.int("sample_id") == sample.int("id") }
        assertEquals(server.store.productsOfGoods(sample).map { it.int("id") to true }, answers.map { it.int("product_id") to it["satisfaction_yn"] })
    }

    @Test
    fun theIntentsGoodsLoadsNoProductsWithoutAUser() {
        val intent = SampleGoodsReviewWriteActivity.IntentCreator()
            .createIntent(RuntimeEnvironment.getApplication(), 7)
        // Created: the products are asked for in onCreate.
        val activity = Robolectric.buildActivity(SampleGoodsReviewWriteActivity::class.java, intent).create().get()
        val viewModel = ViewModelProvider(activity)[GoodsReviewViewModel::class.java]

        var waited = 0
        while (viewModel.products.value == null && waited < 750) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            waited++
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7, viewModel.selectedIndex)
        assertEquals(emptyList<Any>(), viewModel.products.value)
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
