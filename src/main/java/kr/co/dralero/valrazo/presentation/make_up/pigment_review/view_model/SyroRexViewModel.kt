package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger
import app.syrorex.GetMakeupGiveawayUseCase
import app.syrorex.GetSyroRexPageUseCase
import app.syrorex.PigmentProductEntity
import app.scheduling.observeOnMainThread

class SyroRexViewModel(
    private val fetchSyroRexValidateUseCase: GetSyroRexPageUseCase,
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
    private val postMakeupGiveawayRecordUserCase: GetMakeupGiveawayUseCase
) : LoadingViewModel() {

    private val mutableValidation = MutableLiveData<Boolean>()
    val validation: LiveData<Boolean> = mutableValidation

    private val mutableProductInfo = MutableLiveData<PigmentProductEntity>()
    val productInfo: LiveData<PigmentProductEntity> = mutableProductInfo

    var selectedSkinTone: SkinToneEntity? = null

    fun checkUserValidation() {
        // The event id comes from remote config, so it can change without an app update.
        val eventId = RemoteConfigManager.getInt("pigment_review_write_event_id")
        o9.a_2.a(
            fetchSyroRexValidateUseCase(
                eventId = eventId,
                assignUser = true
            ).observeOnMainThread().subscribe({ userValidate ->
                selectedSkinTone = userValidate.skinTone
                // True means the user has no skin tone on record yet.
                mutableValidation.value = userValidate.skinTone == null
            }, { Logger.e(it) }),
            disposables
        )
    }

    fun fetchProductInfo(encryptedProductId: String) {
        // The use case may return null, and then nothing is subscribed or tracked. A missing image
        // URL becomes an empty string.
        getProductGoodsPairUseCase(encryptedProductId, null, null)?.observeOnMainThread()?.subscribe({ entity ->
                mutableProductInfo.value = PigmentProductEntity(
                    productId = entity.product.id,
                    productName = entity.product.name,
                    brandName = entity.product.brand.name,
                    imageUrl = entity.product.imageUrl ?: ""
                )
        }, { Logger.e(it) })?.let { o9.a_2.a(it, disposables) }
    }

    fun postGiveawayRecord(eventId: Int, success: () -> Unit) {
        o9.a_2.a(
            postMakeupGiveawayRecordUserCase(eventId)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOnMainThread()
                .subscribe({ success() }, {
                    // Every failure is reported the same way, and success is never invoked.
                    setError(NoErrorInfo())
                }),
            disposables
        )
    }
}
