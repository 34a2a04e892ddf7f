/*
 * Starts a local BackendServer for each test and builds two Retrofit instances on it through
 * NetworkModule: gateway with createRetrofit on the gateway URL and commerce with
 * createRetrofitWithOptions on the commerce URL, sharing one OkHttp client and the same header and
 * error interceptors. Answers are compared with records read straight from server.store. signIn
 * stores the user in the in-memory Users editor that the header interceptor is given, so it runs
 * before calls that need a user. Messages from both error listeners collect in errors, which each
 * test expects empty at the end.
 */
package app.network4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import api.valrazo.ValrazoApi
import api.service.ReviewWebService
import api.service.WebServiceApi
import app.common.AppInfoStore
import app.common.CryptoUtils
import app.common.ImageDownloader
import app.dao.StoredItemDao
import app.dao.UserEditor
import app.dto2.AddCartRequest
import app.dto2.AddCartRequests
import app.image.ImageSizeLoader
import app.pigment.dto.MakeupGiveawayRecordRequest
import app.repository2.ItemListRepository
import app.signin.SignInRequest
import app.signin.SignInStatus
import app.user2.UserProfile
import backend.BackendServer
import backend.asList
import backend.asRec
import backend.int
import backend.ints
import backend.text
import com.google.gson.Gson
import device.DeviceUtil
import dto.ChangeLoginEmailRequest
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthErrorInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.AuthHeaderInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogListener
import kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorInterceptor
import kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.ReportRequest
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.net.URL
import javax.imageio.ImageIO

/**
 * One call per REST interface and per data-layer implementation, through the retrofits that
 * NetworkModule builds (with the app's interceptors) to the backend stand-in; each answer is
 * checked against the stand-in's own data.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStandInTest {

    /** The signed-in user as the app keeps it (AuthHeaderInterceptor signs with its session id). */
    private class Users : UserEditor {
        /**
         * The only state that changes: updateUser and clearUser write it.
         */
        override var userState: UserProfile? = null
        /**
         * user never emits and userLiveData stays null.
         */
        override val user: Single<UserProfile?> get() = Single.never()
        override val userLiveData: LiveData<UserProfile?> = MutableLiveData(null)
        override val displayName: String = ""
        override val userList: List<UserProfile> = emptyList()
        override fun updateUser(userProfile: UserProfile) { userState = userProfile }
        override fun clearUser() { userState = null }
    }

    private lateinit var server: BackendServer
    private lateinit var context: Context
    private lateinit var gateway: Retrofit
    private lateinit var commerce: Retrofit
    private val users = Users()
    /**
     * Any message an interceptor reports lands here and fails the test's final empty-list check.
     */
    private val errors = mutableListOf<String>()

    @Before fun start() {
        // ItemListRepository observes on the main thread; this test waits on its own thread
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = BackendServer().start()
        context = ApplicationProvider.getApplicationContext()
        // applicationUtil is assigned right after construction, so it is set before any request is
        // sent.
        val header = AuthHeaderInterceptor(users, DeviceUtil.getDeviceId(context)).apply { applicationUtil = ApplicationUtil(context) }
        val authError = AuthErrorInterceptor(object : NetworkErrorListener {
            override fun showError(message: String) { errors.add(message) }
            override fun showErrorWithRetry(message: String) { errors.add(message) }
        }, context)
        val networkError = NetworkErrorInterceptor(object : ErrorDialogListener {
            override fun showError(message: String) { errors.add(message) }
        }, context)
        // Both instances share this client and the same interceptor objects, so errors from either
        // domain reach the same list.
        val client = NetworkModule.provideOkHttpClient()
        gateway = NetworkModule.createRetrofit(server.gatewayUrl, client, NetworkModule.provideGsonFactory(), NetworkModule.provideEnumFactory(),
            header, NetworkModule.provideLoggingInterceptor(), context, NetworkModule.provideChuckInterceptor(context), authError, networkError)
        commerce = NetworkModule.createRetrofitWithOptions(server.commerceUrl, client, NetworkModule.provideGsonFactory(), NetworkModule.provideEnumFactory(),
            header, NetworkModule.provideLoggingInterceptor(), context, NetworkModule.provideChuckInterceptor(context), authError, networkError)
    }

    /**
     * reset undoes the main-thread scheduler override set in start.
     */
    @After fun stop() {
        users.clearUser()
        server.shutdown()
        RxAndroidPlugins.reset()
    }

    /**
     * Every stored record of one kind, read from the server's store, not through the API.
     */
    private fun records(kind: String) = server.store.all(kind)

    /** ValrazoApi's sign-in as the e-mail screen sends it; the user it answers is kept as the app keeps it. */
    private fun signIn(valrazo: ValrazoApi): Int {
        // Signs in as the first stored user with the e-mail and the hex HMAC-SHA256 that
        // hmacSha256Hex computes from the e-mail and the password's SHA-512 hex; the answered user
        // is stored via toSignInInfo, its userId must equal the record's id text, and the numeric
        // id is returned.
        val user = records("user").first()
        val result = checkNotNull(valrazo.signIn(SignInRequest("Email", user.text("email"),
            CryptoUtils.hmacSha256Hex(user.text("email"), CryptoUtils.sha512Hex(user.text("password").toCharArray())!!), null)).blockingGet().data)
        assertEquals(SignInStatus.SUCCESS, result.status)
        users.updateUser(checkNotNull(result.user).toSignInInfo())
        assertEquals(user.text("id"), users.userState?.userId)
        return user.int("id")
    }

    /**
     * Reads only, without signing in, each through a different service created on the gateway
     * instance.
     */
    @Test fun gatewayReadsAnswerFromTheStandInData() = runBlocking {
        val main = NetworkModule.provideThirdService(gateway)
        // Compared as id sets, so order is ignored; the set must equal the ids of all FREE_TRIAL
        // events.
        val freeTrials = main.fetchFreeTrials("all", 0, 0, 100).data.orEmpty().map { it.eventId }.toSet()
        assertEquals(records("event").filter { it["event_kind"] == "FREE_TRIAL" }.map { it.int("id") }.toSet(), freeTrials)

        val web = NetworkModule.provideWebService(gateway)
        val vote = records("vote").first()
        assertEquals(vote.text("title"), web.getVote(vote.int("id")).data?.question)

        // AppApi's search (WebService extends it), pages counted from 0: the query picks the product by its name
        val product = records("product").last()
        // The query is the last product's name; the expected ids keep store order, and
        // totalResultCount must equal the number returned.
        val search = web.getSearchProducts(0, 20, null, "ranking", product.text("name"), null, null, null, null, null, null, null)
        assertEquals(records("product").filter { it.text("name").contains(product.text("name")) }.map { it.int("id") }, search.products.map { it.toModel().id })
        assertEquals(search.products.size, search.meta.totalResultCount)

        val event = records("event").first()
        val detail = NetworkModule.provideApiService(gateway).getEventDetail(event.int("id"), "0", false, null).blockingGet().data
        assertEquals(event.text("title"), detail?.title)

        val years = NetworkModule.provideAwardApi(gateway).getAwardYears().blockingGet().data.orEmpty().map { it.year }
        assertEquals(records("award").map { it.int("year") }.distinct().sorted(), years) // oldest first: the award home falls back to the last year

        // The first product with shades; names must come back in stored order.
        val colored = records("product").first { it["shades"].asList().isNotEmpty() }
        val shadeNames = colored["shades"].asList().map { it.asRec()!!.text("name") }
        val shades = NetworkModule.provideRemoteWebservice(gateway).getPigmentShades(colored.int("id")).blockingGet().data.orEmpty()
        assertEquals(shadeNames, shades.map { it.name })

        val withIngredients = records("product").first { it.ints("ingredient_ids").isNotEmpty() }
        val request = Gson().toJson(listOf(mapOf("encrypted_product_id" to withIngredients.text("encrypted_product_id"))))
        // The request is a JSON array string of objects keyed by encrypted_product_id, and exactly
        // one product is expected back.
        val compared = NetworkModule.provideProductApi(gateway).compareProducts(request).blockingGet().single()
        assertEquals(withIngredients.text("name"), compared.name)
        // Counts the product's ingredient ids whose record has is_twenty true; an id with no
        // record counts as not twenty.
        val twenty = withIngredients.ints("ingredient_ids").count { server.store.byId("ingredient", it)?.get("is_twenty") == true }
        assertEquals(twenty, compared.twentyCount)

        val ad = records("event").first { it["is_ad"] == true }
        val content = NetworkModule.provideFirstService(gateway).fetchAdDetail(ad.int("id"), null).blockingGet().data?.toContent()
        assertEquals(ad.text("title"), content?.title)
        assertEquals(emptyList<String>(), errors)
    }

    /**
     * Writes as the signed-in user, then checks each write through another service and in the
     * store.
     */
    @Test fun signedInWritesAreKeptForLaterReads() = runBlocking {
        val valrazo = NetworkModule.provideValrazoApi(gateway)
        val userId = signIn(valrazo)

        // The address includes the user id; it must show in the response and in the stored user
        // record.
        val email = "changed${userId}@valrazo.test"
        val changed = NetworkModule.provideAccountApi(gateway).changeLoginEmail(ChangeLoginEmailRequest(email)).data?.email
        assertEquals(email, changed)
        assertEquals(email, server.store.byId("user", userId)?.text("email"))

        // a make-up giveaway record, then the SyroRex stats count its points (AppModule creates ReviewWebService and
        // WebServiceApi on the gateway retrofit)
        valrazo.createGiveawayRecord(MakeupGiveawayRecordRequest(1)).blockingGet()
        // totalPoint must be 50 per giveaway record of this user, e.g. two records give 100.
        val points = gateway.create(ReviewWebService::class.java).getSyroRexStats().blockingGet().data?.totalPoint
        assertEquals(records("giveaway_record").count { it.int("user_id") == userId } * 50, points)

        val review = records("review").first { it.int("user_id") != userId }
        // Reports a review by another user; a report record with that review as target and this
        // user must exist.
        val report = gateway.create(WebServiceApi::class.java).reportReview(review.int("id"), ReportRequest("스팸")).blockingGet()
        assertTrue(report.meta.success)
        assertTrue(records("report").any { it.int("target_id") == review.int("id") && it.int("user_id") == userId })

        // the commerce domain's cart write, then the gateway's cart count (SaleGoodsService) reads it
        val goods = records("goods").first { server.store.computed("goods", "is_soldout", it) != true }
        // Skips goods whose is_soldout, read with store.computed, is true, and uses the first
        // option of the chosen goods.
        val option = goods["options"].asList().first().asRec()!!.int("id")
        NetworkModule.provideSecondService(commerce).addToCart(userId.toString(), false, false, AddCartRequests(listOf(AddCartRequest(goods.int("id"), option, 2)))).blockingGet()
        // The count comes through ShoppingRepositoryImpl2 and must equal this user's stored cart
        // quantities and be exactly 2, the quantity just added.
        val count = shopping(valrazo).observeRefresh().blockingGet().cartCount
        assertEquals(records("cart_item").filter { it.int("user_id") == userId }.sumOf { it.int("quantity") }, count)
        assertEquals(2, count)
        assertEquals(emptyList<String>(), errors)
    }

    private fun shopping(valrazo: ValrazoApi) =
        ShoppingRepositoryImpl2(valrazo, NetworkModule.provideSecondService(commerce), AppInfoStore.getPreferences(context), Dispatchers.IO)

    /**
     * Checks repository implementations, not raw services, after signing in.
     */
    @Test fun implementationsAnswerFromTheStandInData() = runBlocking {
        val valrazo = NetworkModule.provideValrazoApi(gateway)
        val userId = signIn(valrazo)
        val products = records("product")

        // FlowApi: the review repository's product lookup by ids
        // (the review drafts' DAO is not read by this lookup)
        val drafts = Proxy.newProxyInstance(StoredItemDao::class.java.classLoader, arrayOf(StoredItemDao::class.java)) { _, _, _ -> null } as StoredItemDao
        val reviews = ReviewRepositoryImpl(valrazo, drafts, users, AppInfoStore.getPreferences(context), Dispatchers.IO)
        val ids = products.take(3).map { it.int("id") }
        // Names must come back in the order of the requested ids, the first three stored products.
        assertEquals(products.take(3).map { it.text("name") }, reviews.getByIds(ids).first().map { it.name })

        // UserApi: the product detail by product id
        val product = products[4]
        // Uses the fifth stored product, so the store needs at least five.
        val pair = ProductRepositoryImpl(NetworkModule.provideWebService(gateway), context, Dispatchers.IO, AppInfoStore.getPreferences(context))
            .fetchProductById(product.int("id")).blockingGet()
        assertEquals(product.text("name"), pair.product.name)

        // CartApi: a food product's functional materials
        val food = products.first { it["is_food"] == true }
        val materials = ItemListRepository(NetworkModule.provideRemoteWebservice(gateway)).getCartItemCount(food.int("id")).blockingGet()
        assertEquals(food["functional_materials"].asList().map { it.asRec()?.text("name") }, materials.map { it.koreanName })

        // OrderApi: a goods' products, each to review unless the user has reviewed it
        val reviewed = records("review").first { it.int("user_id") == userId }.int("product_id")
        // A goods containing a product this user reviewed, so at least one entry has needReview
        // false.
        val goods = records("goods").first { reviewed in it.ints("product_ids") }
        val goodsProducts = ShoppingRepositoryImpl(NetworkModule.provideSecondService(commerce), Dispatchers.IO).getOrderStatus(goods.int("id"), userId).blockingGet()
        assertEquals(goods.ints("product_ids"), goodsProducts.map { it.product.id })
        // needReview must be true exactly for products this user has not reviewed, in the goods'
        // product order.
        assertEquals(goods.ints("product_ids").map { id -> records("review").none { it.int("product_id") == id && it.int("user_id") == userId } },
            goodsProducts.map { it.needReview })

        // MitaRexService: the sale goods, best sellers first
        val sale = shopping(valrazo).observeMitaRexCount(0, emptyList()).blockingGet()
        // Each sale entry's index is looked up as a goods id; stored sales_count must descend, led
        // by the top count among goods not flagged adult only.
        val sold = sale.map { g -> server.store.byId("goods", g.index)!!.int("sales_count") }
        assertEquals(sold.sortedDescending(), sold)
        assertEquals(records("goods").filter { it["is_adult_only"] != true }.maxOf { it.int("sales_count") }, sold.first())

        // SearchHistoryApi: the size of an image the stand-in draws
        val imageUrl = product.text("image_url").replace("{server}", server.url)
        // The product's image_url has its {server} part replaced by the server URL, and the size
        // ImageIO decodes must match what the loader reports.
        val drawn = ImageIO.read(URL(imageUrl))
        val size = ImageSizeLoader(ImageDownloader(context)).getSearchHistory(imageUrl).blockingGet()
        assertEquals(drawn.width to drawn.height, size.width to size.height)
        assertEquals(emptyList<String>(), errors)
    }
}
