package kr.co.dralero.valrazo.data.user

import auth.SignUpResult
import api.envelope.BaseResponse

object ResponseValueUnwrapper : (BaseResponse<*>) -> SignUpResult {
    /**
     * Null data throws IllegalStateException via checkNotNull; wrong type throws
     * ClassCastException.
     */
    override fun invoke(it: BaseResponse<*>) = checkNotNull(it.data) as SignUpResult
}
