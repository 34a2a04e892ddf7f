package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.award.ProductAwardEntity
import app.catalog.ProductDetailEntity
import app.catalog.RankingByCategoryEntity
import app.catalog.SampleCategoryEntity
import app.model.Goods
import app.model.Material
import app.model.toMaterial
import app.model.Product
import app.model.ProductDetail
import app.model.ProductDetailRating
import app.model.ProductSummary
import app.model.TrySample
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.usecase.GetAwardProductsUseCase
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetMaterialUseCase
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductDetailUseCase
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetSampleGoodsPairUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartUseCase
import app.dto2.AddCartDto
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import timber.log.Timber

/**
 * The product-detail screen's shared state, read by the activity and every tab fragment
 * (activityViewModels). The product comes from the screen's extras: the goods id wins over the
 * encrypted id, which wins over the numeric product id (GetProductDetailUseCase's order). Sections
 * report what they show through the set* members; one-time requests (back, open navigator,
 * related goods loaded, correction request) arrive as [events].
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getSampleGoodsPairUseCase: GetSampleGoodsPairUseCase,
    private val getAwardProductsUseCase: GetAwardProductsUseCase,
    private val addCartUseCase: AddCartUseCase,
    private val getMaterialUseCase: GetMaterialUseCase,
) : LoadingViewModel() {

    /** One-time requests from the sections to the screen. */
    enum class Event { NAVIGATE_BACK, OPEN_NAVIGATOR, RELATED_GOODS_LOADED, PRODUCT_CORRECT_REQUEST, PRICE_INFO_LOADED }

    private val mutableProductDetail = MutableLiveData<ProductDetail>()
    val productDetail: LiveData<ProductDetail> = mutableProductDetail

    /** The same detail under the name the data-binding layouts read (fragment_food_additional_info). */
    val productDetailLiveData: LiveData<ProductDetail> = mutableProductDetail

    /** Held with the loaded detail (its callers read productId.value without observing it). */
    private val mutableProductId = MutableLiveData<Int>()
    val productId: LiveData<Int> = mutableProductId

    val currentProductId: Int?
        get() = productDetail.value?.product?.id

    val trackingId: String?
        get() = savedStateHandle.get<String>(EXTRA_TRACKING_ID)

    /** The inner-beauty compare banner is offered on health functional foods. */
    val foodCompareBannerVisibility: LiveData<Boolean> = productDetail.map { it.isHealthFunctionalFood }

    /** The food-type section shows the product's functional food type, when it has one. */
    val showFoodTypeInfo: LiveData<Boolean> = productDetail.map { it.categoryType != null }

    /** The ingredient section (binding's ingredientFragment) holds a food's functional materials (FunctionalMaterialFragment). */
    val showIngredient: LiveData<Boolean> = productDetail.map { it.isFoodType }

    private val mutableShowProductGuide = MutableLiveData(false)
    val showProductGuide: LiveData<Boolean> = mutableShowProductGuide

    private val mutableShowUpdateInfo = MutableLiveData(false)
    val showUpdateInfo: LiveData<Boolean> = mutableShowUpdateInfo

    /** The goods id the goods tab loads its images, notice and inquiry for: the loaded product's goods. */
    private val mutableImagePosition = MutableLiveData<Int>()
    val imagePosition: LiveData<Int> = mutableImagePosition

    /** The functional materials of a food product (its material section), loaded with the detail. */
    private val mutableFunctionalMaterials = MutableLiveData<List<Material>>()
    val functionalMaterials: LiveData<List<Material>> = mutableFunctionalMaterials

    /** The product's average rating and review count (the detail's common part), shown by the top info. */
    private val mutableRating = MutableLiveData<ProductDetailRating>()
    val rating: LiveData<ProductDetailRating> = mutableRating

    private val mutableAwards = MutableLiveData<List<ProductAwardEntity>>()
    val awards: LiveData<List<ProductAwardEntity>> = mutableAwards

    private val mutableSampleGoodsVisible = MutableLiveData(false)
    val sampleGoodsVisible: LiveData<Boolean> = mutableSampleGoodsVisible

    private val mutableCategoryBannerVisible = MutableLiveData(false)
    val categoryBannerVisible: LiveData<Boolean> = mutableCategoryBannerVisible

    private val mutablePigmentRequestVisible = MutableLiveData(false)
    val pigmentRequestVisible: LiveData<Boolean> = mutablePigmentRequestVisible

    private val mutablePigmentsAvailable = MutableLiveData(false)
    val pigmentsAvailable: LiveData<Boolean> = mutablePigmentsAvailable

    private val mutableHasPigmentResults = MutableLiveData(false)
    val hasPigmentResults: LiveData<Boolean> = mutableHasPigmentResults

    private val mutablePigmentPromotionText = MutableLiveData<String?>()
    val pigmentPromotionText: LiveData<String?> = mutablePigmentPromotionText

    private val mutableEvents = MutableLiveData<Event>()
    val events: LiveData<Event> = mutableEvents

    init {
        loadProductDetail()
    }

    /** Loads the detail again for the same extras (after a purchase state change, a coupon ...). */
    fun reloadProductDetail() {
        loadProductDetail()
    }

    private fun loadProductDetail() {
        val encryptedProductId = savedStateHandle.get<String>(EXTRA_ENCRYPTED_PRODUCT_ID)
        val productId = savedStateHandle.get<Int>(EXTRA_PRODUCT_ID)
        val goodsId = savedStateHandle.get<Int>(EXTRA_GOODS_ID)
        val single = getProductDetailUseCase.getProductDetail(encryptedProductId, goodsId, productId) ?: return
        showLoading()
        single
            .flatMap { getSampleGoodsPairUseCase.combineWithSamples(it) }
            .doFinally { hideLoading() }
            .subscribeSafely(
                { (detail, sampleCategory) ->
                    val productDetail = toProductDetail(detail, sampleCategory)
                    mutableProductDetail.postValue(productDetail)
                    mutableProductId.postValue(productDetail.product.id)
                    mutableRating.postValue(ProductDetailRating(detail.common.averageRating, detail.common.reviewCount))
                    detail.goods?.let { mutableImagePosition.postValue(it.id) }
                    if (productDetail.isFoodType) loadFunctionalMaterials(productDetail.product.id)
                },
                { error ->
                    Timber.e(error)
                    setError()
                }
            )
            .addTo(disposables)
    }

    /**
     * Puts [amount] of [goods] into the cart. Failures (already in the cart, no user signed in,
     * network errors) report an empty message, which the screen does not show.
     */
    fun addCart(
        goods: Goods,
        amount: Int,
        product: Product,
        onSuccess: (AddCartDto) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        addCartUseCase.addCart(goods.id, goods.optionId, amount, false, true)
            .subscribeSafely(
                { result ->
                    val addCartDto = result.getOrNull()
                    if (addCartDto != null) onSuccess(addCartDto) else onFailure("")
                },
                { error ->
                    Timber.e(error)
                    onFailure("")
                }
            )
            .addTo(disposables)
    }

    private fun loadFunctionalMaterials(productId: Int) {
        getMaterialUseCase.getMaterial(productId)
            .subscribeSafely(
                { materials -> mutableFunctionalMaterials.postValue(materials.map { it.toMaterial() }) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    /** Awards of the product and, for a set, of each product in it (all awards, not only the main one). */
    fun fetchAwards(productIds: List<Int>) {
        getAwardProductsUseCase(productIds, false)
            .subscribeSafely(
                { mutableAwards.postValue(it) },
                { error ->
                    Timber.e(error)
                    mutableAwards.postValue(emptyList())
                }
            )
            .addTo(disposables)
    }

    fun setSampleGoodsVisible(visible: Boolean) {
        mutableSampleGoodsVisible.value = visible
    }

    fun setShowProductGuide(visible: Boolean) {
        mutableShowProductGuide.value = visible
    }

    fun setShowUpdateInfo(visible: Boolean) {
        mutableShowUpdateInfo.value = visible
    }

    fun setCategoryBannerVisible(visible: Boolean) {
        mutableCategoryBannerVisible.value = visible
    }

    fun setPigmentRequestVisible(visible: Boolean) {
        mutablePigmentRequestVisible.value = visible
    }

    fun setPigmentsAvailable(available: Boolean) {
        mutablePigmentsAvailable.value = available
    }

    fun setHasPigmentResults(hasResults: Boolean) {
        mutableHasPigmentResults.value = hasResults
    }

    fun setPigmentPromotionText(text: String?) {
        mutablePigmentPromotionText.value = text
    }

    /** Drops what the pigment section reported; the request button visibility is set on its own. */
    fun clearPigmentState() {
        mutablePigmentsAvailable.value = false
        mutableHasPigmentResults.value = false
        mutablePigmentPromotionText.value = null
    }

    fun navigateBack() {
        mutableEvents.value = Event.NAVIGATE_BACK
    }

    fun onNavigatorClicked() {
        mutableEvents.value = Event.OPEN_NAVIGATOR
    }

    fun onRelatedGoodsLoaded() {
        mutableEvents.value = Event.RELATED_GOODS_LOADED
    }

    /**
     * The price info section (GoodsPriceInfoFragment) has its benefits, or has none to load (no goods): it
     * reports it like the related goods do; the detail is not loaded again.
     */
    fun onPriceInfoLoaded() {
        mutableEvents.value = Event.PRICE_INFO_LOADED
    }

    fun onProductCorrectRequestClick() {
        mutableEvents.value = Event.PRODUCT_CORRECT_REQUEST
    }

    companion object {
        const val EXTRA_ENCRYPTED_PRODUCT_ID = "encrypted_product_id"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_GOODS_ID = "goods_id"
        const val EXTRA_TRACKING_ID = "tracking_id"

        /**
         * The screen model of one detail response. The sample category counts only when it names a
         * real category (id >= 0); the sample goods id comes from the goods.
         */
        fun toProductDetail(detail: ProductDetailEntity, sampleCategory: SampleCategoryEntity): ProductDetail =
            ProductDetail(
                rankingByCategoryList = detail.common.rankingByCategoryEntityList.filterIsInstance<RankingByCategoryEntity>(),
                product = Product.fromEntity(detail.product),
                goods = detail.goods?.let { Goods.fromEntity(it, false) },
                productSummaries = detail.productSummaries.map { ProductSummary.fromEntity(it) },
                trySample = TrySample(
                    sampleGoodsId = detail.goods?.sampleSaleGoodsId,
                    sampleCategoryId = sampleCategory.id.takeIf { it >= 0 },
                    sampleCategoryCode = sampleCategory.code.takeIf { sampleCategory.id >= 0 },
                    sampleCategoryName = sampleCategory.name.takeIf { sampleCategory.id >= 0 },
                    sampleCountInCategory = sampleCategory.sampleCount.takeIf { sampleCategory.id >= 0 },
                ),
            )
    }
}
