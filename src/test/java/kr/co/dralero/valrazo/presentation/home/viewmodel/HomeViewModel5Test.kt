/*
 * Wires HomeViewModel5 to a real HomeRepositoryImpl and a Retrofit ValrazoApi aimed at a local
 * BackendServer, so loadHomeInfo and loadBeautyOn make real HTTP calls. Before each test the Arch,
 * RxJava and coroutine main hooks are replaced, and only then is the server started. After each
 * test the server is shut down and every hook is reset, so no test class that follows inherits
 * them. The home info test reads its LiveData right after the call, while the Beauty-On test has
 * to poll.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.ui.listener.Badge
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.data.home.repo.HomeRepositoryImpl
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.home.usecase.GetShortcutsUseCase
import kr.co.dralero.valrazo.domain.home.usecase.HomeDataUseCase
import kr.co.dralero.valrazo.domain.home.usecase.HomeFlowUseCase
import kr.co.dralero.valrazo.domain.home.usecase.ShortcutsUseCase
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * loadHomeInfo through the backend stand-in (GET home/info): the footer company, the badge (its
 * code mapped to Badge) and the subtitle reach the view model's LiveData; loadBeautyOn (GET
 * beauty-on) gives the home's Beauty-On contents. Plain JUnit: LiveData, the repository's io/main
 * schedulers and the view model's coroutines run in place.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel5Test {

    /**
     * It is started in start and shut down in stop, so each test gets its own server and gateway
     * URL.
     */
    private lateinit var server: BackendServer

    /**
     * Builds an instance of the interface whose every method returns null. It only suits
     * collaborators the tested calls never touch: a method with a primitive return type would
     * throw when that null is unboxed.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() {
        // LiveData's main-thread checks and postValue go through this delegate. Running posts
        // inline and reporting the main thread lets the values be read right after the load calls.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // Work scheduled on RxJava's io scheduler runs on the subscribing thread instead of a
        // pool.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both main-thread handlers are replaced. The init handler covers the first use of
        // AndroidSchedulers.mainThread, and the other handler covers every later call.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server = BackendServer().start()
    }

    @After fun stop() {
        server.shutdown()
        // Passing null makes ArchTaskExecutor fall back to its default executor.
        ArchTaskExecutor.getInstance().setDelegate(null)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Dispatchers.resetMain()
    }

    private fun viewModel(): HomeViewModel5 {
        // Retrofit needs a base URL that ends in a slash, hence the appended "/". The RxJava2
        // adapter lets ValrazoApi methods return Rx types.
        val api = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ValrazoApi::class.java)
        // The user repository is only constructed: neither load call reads it.
        val context = object : ContextWrapper(null) {
            // A ContextWrapper over no base context whose application context is itself, which is
            // enough for the data stores to be constructed. Any call that delegates to the base
            // context would throw.
            override fun getApplicationContext(): Context = this
        }
        // One null-returning preferences instance is shared by the repository and UserDataManager.
        val prefs = fake<SharedPreferences>()
        // Dispatchers.Unconfined lets the repository's coroutines run in the caller's thread.
        val homeRepository = HomeRepositoryImpl(Dispatchers.Unconfined, api)
        val userRepository = UserRepositoryImpl(
            context, api, fake<ShopApi>(), fake<UserEditor>(), prefs, fake<BlockedUserEditor>(), UserDataManager(prefs),
            OptionalPoliciesDataStore(context), MyPageDataStore(context), Dispatchers.Unconfined
        )
        // The last two arguments are fixed local URLs that neither test checks.
        return HomeViewModel5(
            ShortcutsUseCase(GetShortcutsUseCase(homeRepository), HomeFlowUseCase(homeRepository)),
            homeRepository, userRepository, InternalLinkManager(), HomeDataUseCase(homeRepository),
            "http://127.0.0.1/business-license", "http://127.0.0.1/partnership"
        )
    }

    @Test
    fun `loadHomeInfo shows the footer company, badge and subtitle of the home information`() {
        val viewModel = viewModel()

        // The LiveData values are read right after this call, relying on the inline executors and
        // trampoline schedulers installed in start.
        viewModel.loadHomeInfo()

        val company = viewModel.header.value!!
        assertEquals("(주)예시상점", company.businessName)
        // getPhoneAndHours puts the phone number and the business hours on two lines, joined by a
        // newline.
        assertEquals("0000-0000\n평일 09:30~18:00(점심 12:30 ~ 13:30)", company.getPhoneAndHours())
        // The badge code in the response is expected to map to FREE_DELIVERY.
        assertEquals(Badge.FREE_DELIVERY, viewModel.badge.value)
        assertEquals("오늘의 뷰티 소식", viewModel.subtitle.value)
    }

    @Test
    fun `loadBeautyOn shows the newest Beauty-On contents with their theme as collection`() {
        val viewModel = viewModel()

        viewModel.loadBeautyOn()

        // The request answers on OkHttp's thread: wait for the contents to arrive.
        val contents = runBlocking {
            // Fails after 15 seconds instead of hanging if the contents never arrive.
            withTimeout(15_000) {
                // delay pauses runBlocking's thread for 10 ms between checks while the response is
                // handled on another thread.
                while (viewModel.beautyOnList.value == null) delay(10)
                viewModel.beautyOnList.value!!
            }
        }
        // Six contents with ids 1 to 6 in that order, and each content's collection holds its
        // theme name.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), contents.map { it.contentId })
        assertEquals("겨울철 속건조 잡는 보습 루틴", contents[0].title)
        assertEquals("보습 케어", contents[0].collection)
    }
}
