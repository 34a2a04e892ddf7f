/*
 * Returns the payload field of a PayloadDto without any further conversion.
 */
package kr.co.dralero.valrazo.data.review

import network.dto.PayloadDto

internal object PayloadExtractor {
    fun extractPayload(it: PayloadDto) = it.payload
}
