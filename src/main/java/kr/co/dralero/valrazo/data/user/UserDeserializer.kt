/*
 * Builds a UserProfile from a Gson JSON object. `sessionId`, `nickName` and `baby` become null
 * when absent, and the remaining fields are read without a presence check.
 */
package kr.co.dralero.valrazo.data.user

import app.user2.UserProfile
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class UserDeserializer 	: JsonDeserializer<UserProfile> {

	override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserProfile? {
		// A null element yields a null profile.
		return json?.asJsonObject?.let { jsonObject ->
			val id = jsonObject["userId"].asString
			val sessionId = if (jsonObject.has("sessionId")) jsonObject["sessionId"].asString else null
			val nickName = if (jsonObject.has("nickName")) jsonObject["nickName"].asString else null
			val age = jsonObject["age"].asInt
			val gender = jsonObject["gender"].asString
			val skinType = jsonObject["skinType"].asString
			val baby = if (jsonObject.has("baby")) jsonObject["baby"].asInt else null
			
			val atopy = readBoolean(jsonObject, "atopy")
			val trouble = readBoolean(jsonObject, "trouble")
			val sensitive = readBoolean(jsonObject, "sensitive")

			// Arguments are positional, so their order must match the UserProfile constructor.
			UserProfile(
				id,
				sessionId,
				nickName,
				age,
				gender,
				skinType,
				baby,
				atopy,
				trouble,
				sensitive
			)
		}
	}

	/**
	 * Has no presence check, so an absent flag fails like the required fields.
	 */
	fun readBoolean(jsonObject: JsonObject, name: String): Boolean {
		return jsonObject[name].asBoolean
	}
}
