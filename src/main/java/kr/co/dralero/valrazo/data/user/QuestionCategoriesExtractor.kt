/*
 * Unwraps response data as the question-category list; null data throws IllegalStateException with
 * a categories message, and non-list data fails the cast.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse

object QuestionCategoriesExtractor : (BaseResponse<*>) -> List<*> {
    override fun invoke(it: BaseResponse<*>): List<*> {
        val data = it.data as List<*>?
        return data ?: throw IllegalStateException("Question categories is null")
    }
}
