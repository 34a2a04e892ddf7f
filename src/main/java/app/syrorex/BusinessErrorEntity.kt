/*
 * Flattens a BusinessErrorDto's nested errors and meta parts into one immutable error value.
 */
package app.syrorex

import app.pigment.dto.BusinessErrorDto

data class BusinessErrorEntity(
    val title: String,
    val message: String,
    val code: Int,
) {
    companion object {
        /**
         * As an extension inside the companion, this is callable only where the companion is in
         * scope.
         */
        fun BusinessErrorDto.fromResponse(): BusinessErrorEntity {
            return BusinessErrorEntity(
                title = errors.title,
                message = errors.message,
                code = meta.code
            )
        }
    }
}
