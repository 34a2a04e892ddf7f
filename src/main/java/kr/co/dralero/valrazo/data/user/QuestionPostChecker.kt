package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.remote.model.QuestionRequest

class QuestionPostChecker(private val question: QuestionRequest) : (BaseResponse<Void>) -> Unit {
    override fun invoke(resp: BaseResponse<Void>) {
        // A Void response never carries data, so meta's success code means success; otherwise
        // throws with the request in the message.
        if (resp.meta.isSuccess) return

        throw IllegalStateException("postQuestion error $question")
    }
}
