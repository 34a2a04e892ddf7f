package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

/**
 * Pigment switches of product detail: the pigment request (ask for photos of a product that has
 * none) is offered only while remote config "show_request_pigment" is on.
 */
object PigmentUtil {
    fun isPigmentEnabled(): Boolean = RemoteConfigManager.isShowRequestPigment()
}
