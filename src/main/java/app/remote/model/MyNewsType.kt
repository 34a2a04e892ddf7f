/*
 * Lists the notification categories the server sends. Each is bound by SerializedName to its JSON
 * string and keeps the same string in type, which MyNewsDto uses to find the matching
 * NotificationType.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

enum class MyNewsType(
    val type: String,
) {
    /**
     * Gson matches the incoming JSON string against these annotations, not the constant names. A
     * string matching no constant leaves the type field null.
     */
    @SerializedName("notice")
    NOTICE(
        type = "notice",
    ),

    @SerializedName("followee_review")
    FOLLOWEE_REVIEW(
        type = "followee_review",
    ),

    @SerializedName("review_comment")
    REVIEW_COMMENT(
        type = "review_comment",
    ),

    @SerializedName("review_reply")
    REVIEW_REPLY(
        type = "review_reply",
    ),

    @SerializedName("lorlezo_reply")
    LORLEZO_REPLY(
        type = "lorlezo_reply",
    ),

    @SerializedName("valrazo_event_reply")
    VALRAZO_EVENT_REPLY(
        type = "valrazo_event_reply",
    ),

    @SerializedName("product_request")
    PRODUCT_REQUEST(
        type = "product_request",
    ),

    @SerializedName("review_blind")
    REVIEW_BLIND(
        type = "review_blind",
    ),

    @SerializedName("coupon")
    COUPON(
        type = "coupon",
    ),

    @SerializedName("goods_qna_response")
    GOODS_QNA_RESPONSE(
        type = "goods_qna_response",
    ),

    @SerializedName("goods_review")
    GOODS_REVIEW(
        type = "goods_review",
    ),

    @SerializedName("goods_review_valid")
    GOODS_REVIEW_VALID(
        type = "goods_review_valid",
    ),
}
