/*
 * Request body carrying a user id, sent as JSON field "id".
 */
package kr.co.dralero.valrazo.data.user

import com.google.gson.annotations.SerializedName

data class UserIdRequest(
	@SerializedName("id")
	val userId: String?,
) {
	override fun toString(): String = "DeleteProductHistoryRequestDto(id=$userId)"
}
