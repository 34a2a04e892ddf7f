package kr.co.dralero.valrazo.presentation.thirdparty.braze

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * One newly signed-up user in BrazeFirstEventStore: whether the user's first purchase is still to
 * be checked (set at sign-up, cleared by markPurchased).
 */
@Serializable
data class Common(
    val userId: String,
    val shouldCheckNext: Boolean = true,
) {
    /** No longer waiting for a first purchase. */
    val isPurchased: Boolean
        get() = !shouldCheckNext

    companion object {
        fun encode(entries: List<Common>): String = Json.encodeToString(entries)
    }
}
