package kr.co.dralero.valrazo.presentation.review.viewmodel

import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.text.input.TextFieldValue
import api.valrazo.ValrazoApi
import app.dao.StoredItemDao
import app.dao.UserEditor
import backend.BackendServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withTimeoutOrNull
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader
import kr.co.dralero.valrazo.domain.review.usecase.CreateReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.DraftReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewCountUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewStatsUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewDetailUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewModifyUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewReportUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewScreenUseCase
import kr.co.dralero.valrazo.domain.review.usecase.SaveReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.UpdateReviewUseCase
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A review written on the form (product, rating, recommendation, good and bad texts) is posted
 * through the data layer and stored by the backend stand-in under the signed-in user.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ReviewWriteViewModelTest {

    /**
     * A new server is started for each test, so reviews stored by one test never reach the next;
     * the test reads its gatewayUrl and store.
     */
    private lateinit var server: BackendServer

    /**
     * Makes a JDK dynamic proxy for interface T in which every method returns null; a method with
     * a primitive return type would throw when called.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before fun start() {
        // Main-dispatched viewModelScope work then runs at once on the calling thread until its
        // first suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The loading LiveData posts to the main thread: run those posts in place.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Any thread counts as main, so LiveData writes from Dispatchers.IO pass its
            // main-thread check.
            override fun isMainThread() = true
        })
        server = BackendServer().start()
    }

    // The submit runs on Dispatchers.IO and hides the loading after its result: join it before the
    // main-thread stand-ins go, or its post lands outside the test.
    private val made = mutableListOf<ReviewWriteViewModel>()

    @After fun stop() {
        // For each view model, each child job of viewModelScope gets up to 5 s to finish; on
        // timeout withTimeoutOrNull yields null and the job is cancelled and joined. This must run
        // before the delegate and Main are reset below.
        runBlocking { made.forEach { it.viewModelScope.coroutineContext[Job]?.children?.forEach { job -> withTimeoutOrNull(5_000) { job.join() } ?: job.cancelAndJoin() } } }
        server.shutdown()
        ArchTaskExecutor.getInstance().setDelegate(null)
        Dispatchers.resetMain()
    }

    private fun viewModel(): ReviewWriteViewModel {
        // Each request carries the bearer "token-1"; the assertion below expects user_id "1" for
        // the stored review.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer token-1").build()) }
            .build()
        // Retrofit needs a base URL that ends in "/", hence the appended slash.
        val api = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ValrazoApi::class.java)
        val repository = ReviewRepositoryImpl(api, proxy<StoredItemDao>(), proxy<UserEditor>(), proxy<SharedPreferences>(), Dispatchers.IO)
        // Only the package name is given; any other Context call falls through to a null base.
        val context = object : ContextWrapper(null) {
            override fun getPackageName() = "kr.co.dralero.valrazo"
        }
        return ReviewWriteViewModel(
            ResourceProvider(context),
            ApplicationUtil(context),
            ReviewScreenUseCase(ReviewDetailUseCase(repository), ProductReviewStatsUseCase(repository), DraftReviewUseCase(repository), ProductReviewCountUseCase(repository)),
            PreSignedUrlUploader(proxy()),
            CreateReviewUseCase(repository),
            UpdateReviewUseCase(repository),
            ReviewModifyUseCase(ReviewDetailUseCase(repository), DraftReviewUseCase(repository), ReviewReportUseCase(repository)),
            SaveReviewUseCase(repository),
            ProductReviewUseCase(repository),
            Dispatchers.IO,
        ).also { made += it }
    }

    @Test
    fun `a written review reaches the backend with its rating and texts`() = runBlocking {
        val viewModel = viewModel()
        val good = "수분감이 오래 가고 자극 없이 순해서 매일 아침 쓰기 좋아요"
        val bad = "용량이 작아서 금방 쓰고 뚜껑이 조금 헐거워서 아쉬워요"

        viewModel.handleIntent(ReviewWriteViewModel.Intent.InitReviewWriteData("p1a2d5"))
        // The form is filled only after the product has loaded; it waits up to 15 s for a state
        // with a non-null product.
        withTimeout(15_000) { viewModel.reviewStateFlow.first { it.product != null } }
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRating(4, 0))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickRecommended(true))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeGoodText(TextFieldValue(good)))
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ChangeBadText(TextFieldValue(bad)))

        // UNDISPATCHED starts the collection before ClickReviewWrite runs, so a WriteSuccess
        // emitted right away is not lost on a flow without replay.
        val success = async(start = CoroutineStart.UNDISPATCHED) {
            viewModel.effectsFlow.filterIsInstance<ReviewWriteViewModel.Effect.WriteSuccess>().first()
        }
        viewModel.handleIntent(ReviewWriteViewModel.Intent.ClickReviewWrite)
        // The submit runs on Dispatchers.IO; the wait on the effect is capped at 15 s.
        val response = withTimeout(15_000) { success.await() }.response

        // byId returns null for an unknown id, and the !! then fails the test.
        val stored = server.store.byId("review", response.reviewId)!!
        assertEquals(2, response.productId)
        // Stored values are compared as strings in key order, so the rating 4 and the boolean true
        // are matched against "4" and "true".
        assertEquals(
            listOf("2", "1", "4", good, bad, "true"),
            listOf("product_id", "user_id", "rating", "good_text", "bad_text", "is_recommended").map { stored[it].toString() },
        )
    }
}
