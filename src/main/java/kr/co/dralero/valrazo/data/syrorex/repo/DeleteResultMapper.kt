package kr.co.dralero.valrazo.data.syrorex.repo

import api.envelope.BaseResponse

/**
 * This is a single shared instance. It throws IllegalStateException when data is null and
 * otherwise returns the data unchanged.
 */
internal class DeleteResultMapper private constructor() : Function1<BaseResponse<Void>, Void> {

    override fun invoke(baseResponse: BaseResponse<Void>): Void {
        baseResponse.data?.let {
            return it
        } ?: throw IllegalStateException("Required value was null.")
    }

    companion object {
        val instance = DeleteResultMapper() // Singleton
    }
}
