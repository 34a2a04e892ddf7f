package kr.co.dralero.valrazo.data.syrorex.repo

import api.envelope.BaseResponse

/**
 * This is a single shared instance. A delete response carries no data, so success is read from
 * meta: it throws IllegalStateException when meta reports a failure and otherwise returns Unit.
 */
internal class DeleteResultMapper private constructor() : Function1<BaseResponse<Void>, Unit> {

    override fun invoke(baseResponse: BaseResponse<Void>) {
        if (!baseResponse.meta.isSuccess) throw IllegalStateException(baseResponse.meta.message)
    }

    companion object {
        val instance = DeleteResultMapper() // Singleton
    }
}
