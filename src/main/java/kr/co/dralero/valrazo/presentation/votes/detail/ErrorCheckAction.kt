/*
 * Rethrows a paging result's exception only when its total count is zero or less; a failure with a
 * positive count returns normally.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import app.vote.model.PagingResultEntity

class ErrorCheckAction : suspend (PagingResultEntity) -> Unit {

    override suspend fun invoke(input: PagingResultEntity) {
        val error = input.exception
        if (error != null && input.totalCount <= 0) {
            throw error
        }
    }
}
