/*
 * Converts an UploadUserValidateResponseDto into this domain model through fromEntity.
 */
package pigment.model

import app.dto2.SkinToneDto.Companion.toDomain
import app.pigment.dto.UploadUserValidateResponseDto
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity

data class UploadUserValidateResponse(
	val skinTone: SkinToneEntity?,
	val isBlackListed: Boolean,
	val remainingUploadCount: Int,
	val pointPerImage: Int,
	val rewardPointText: String,
) {
	companion object {
		fun fromEntity(dto: UploadUserValidateResponseDto): UploadUserValidateResponse {
			return with(dto) {
				UploadUserValidateResponse(
					skinTone = skinTone?.toDomain(),
					isBlackListed = dto.isBlackListed,
					remainingUploadCount = remainingUploadCount,
					pointPerImage = pointPerImage,
					rewardPointText = rewardPointText ?: "",
				)
			}
		}
	}
}
