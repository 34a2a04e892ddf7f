package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.remote.model.QuestionRequest

class QuestionPostChecker(private val question: QuestionRequest) : (BaseResponse<Void>) -> Unit {
    override fun invoke(resp: BaseResponse<Void>) {
        // Non-null data means success; otherwise throws with the request in the message.
        if (resp.data != null) return

        throw IllegalStateException("postQuestion error $question")
    }
}
