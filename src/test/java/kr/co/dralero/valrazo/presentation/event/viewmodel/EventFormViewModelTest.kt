/*
 * Exercises EventFormViewModel against a local BackendServer, with every request carrying the
 * valrazo-user-id header 2 through one shared OkHttpClient. The view model is assembled from real
 * repositories over Retrofit services, a private SharedPreferences file and a UserEditor proxy
 * that returns a fixed signed-in profile. The first test fills the form, submits before and after
 * posting to the server's authentication page, applies, then reads the stored form back through a
 * second view model on the same server. The second test leaves the agreement unticked and checks
 * the validation message; schedulers run on trampoline so each call completes inline.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import api.MainApi
import api.valrazo.EventAdApi
import api.valrazo.ShopApi
import api.valrazo.ValrazoApi
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.user2.UserProfile
import backend.BackendServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.FetchUserProfileUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.util.InputValidator.ValidationResult
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The event application form through the backend stand-in, for signed-in user 2: the filled form
 * is held back until the user passed identity verification (GET users/status), then the
 * application (POST users/2/event-applies) is stored and read back as the user's last form.
 * The io scheduler and the main thread run in place.
 */
@RunWith(RobolectricTestRunner::class)
class EventFormViewModelTest {

    private lateinit var server: BackendServer

    /**
     * The same client serves Retrofit and the direct verification request; its interceptor adds
     * the user id header to each request, so the server treats every call as user 2's.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("valrazo-user-id", "2").build()) }
        .build()

    /**
     * answer is given the called method's name and its result is returned as the call's result;
     * the default answers null to every method.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
    }

    @After fun stop() {
        server.shutdown()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(): EventFormViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The user repository, its UserDataManager and the shopping repository all read and write
        // this one preferences file.
        val preferences = context.getSharedPreferences("event-form-test", Context.MODE_PRIVATE)
        val signedIn = UserProfile("2", "token-2", "피부탐험가", 28, "f", "dry", 0, false, false, false)
        // Only getUserState answers, with the profile for user 2; every other UserEditor and
        // BlockedUserEditor call returns null.
        val users = UserRepositoryImpl(
            context, retrofit.create(ValrazoApi::class.java), retrofit.create(ShopApi::class.java),
            fake<UserEditor> { if (it == "getUserState") signedIn else null }, preferences, fake<BlockedUserEditor>(),
            UserDataManager(preferences), OptionalPoliciesDataStore(context), MyPageDataStore(context), Dispatchers.Unconfined
        )
        val events = EventRepository(
            retrofit.create(ApiService::class.java), retrofit.create(MainApi::class.java),
            retrofit.create(EventAdApi::class.java), Dispatchers.Unconfined
        )
        val shopping = ShoppingRepositoryImpl2(
            retrofit.create(ValrazoApi::class.java), retrofit.create(ShopApi::class.java), preferences, Dispatchers.Unconfined
        )
        // Both use cases share the same user repository, so the name and the profile come from one
        // signed-in user.
        return EventFormViewModel(events, shopping, ResourceProvider(context), GetUserNameUseCase(users), FetchUserProfileUseCase(users))
    }

    @Test
    fun `a signed-in user's filled form is applied once identity verification passed`() {
        val form = viewModel()
        form.eventId = 5
        // loadEventCoupon fills contentLiveData, which the option choice below reads; without it
        // contentLiveData.value!! throws.
        form.loadEventCoupon()
        form.recipientName.value = "김하늘"
        form.phoneNumberParts.value = listOf("010", "1234", "5678")
        form.setShippingAddress("06236", "서울 강남구 테헤란로 1")
        form.addressDetail.value = "101호"
        // first throws if the loaded content has no option with this name, and the reread test
        // later expects this same name back.
        form.setSelectedOption(form.contentLiveData.value!!.options.first { it.name == "대용량" })
        form.toggleAgreementChecked()

        // Not verified yet: the screen is sent to the verification page.
        form.submitClaim()
        // consume() returns false here, the value the test reads as the redirect to identity
        // verification.
        assertEquals(false, form.navigationEventLiveData.value!!.consume())

        // The verification page (AuthenticationWebActivity loads it with the user id) records the user.
        client.newCall(
            Request.Builder().url(server.webUrl + "/authentication?valrazo_user_id=2").post(FormBody.Builder().add("phone", "01012345678").build()).build()
        ).execute().close()
        form.submitClaim()
        assertEquals(true, form.navigationEventLiveData.value!!.consume())

        // With verification passed, submitOrder sends the application; a success flag in
        // openStateFlagLiveData shows the POST was accepted.
        form.submitOrder(latest = true)
        assertTrue(form.openStateFlagLiveData.value!!.success)

        // The stand-in kept the application: a new form reads it back as the user's last one.
        val reread = viewModel()
        reread.eventId = 5
        reread.loadEventForm()
        assertEquals("대용량", reread.selectedOptionLiveData.value!!.name)
        assertEquals("김하늘", reread.recipientName.value)
        assertEquals(listOf("010", "1234", "5678"), reread.phoneNumberParts.value)
    }

    @Test
    fun `an unticked terms box is named as its label reads`() {
        val form = viewModel()
        form.eventId = 5
        // The screen's terms label observes contentSummary (event 5 asks for third-party provision).
        form.contentSummary.observeForever {}
        form.loadEventCoupon()
        form.recipientName.value = "김하늘"
        form.phoneNumberParts.value = listOf("010", "1234", "5678")
        form.setShippingAddress("06236", "서울 강남구 테헤란로 1")
        form.addressDetail.value = "101호"
        form.setSelectedOption(form.contentLiveData.value!!.options.first { it.name == "대용량" })

        // Every field is filled except the agreement toggle, so validateForm returns false and the
        // failure message names the third-party provision consent.
        assertEquals(false, form.validateForm())
        assertEquals("개인정보 제3자 제공 동의을(를) 입력해 주세요", (form.validationResultLiveData.value as ValidationResult.Failure).message)
    }
}
