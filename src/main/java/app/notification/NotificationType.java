/*
 * Lists each notification kind together with a lowercase snake_case string that getType returns.
 * Each string matches its constant's name in lower case, for example REVIEW_BLIND maps to
 * "review_blind".
 */
package app.notification;

import org.jetbrains.annotations.NotNull;

public enum NotificationType {
    NOTICE("notice"),
    FOLLOWEE_REVIEW("followee_review"),
    REVIEW_COMMENT("review_comment"),
    REVIEW_REPLY("review_reply"),
    LORLEZO_REPLY("lorlezo_reply"),
    VALRAZO_EVENT_REPLY("valrazo_event_reply"),
    PRODUCT_REQUEST("product_request"),
    REVIEW_BLIND("review_blind"),
    COUPON("coupon"),
    GOODS_QNA_RESPONSE("goods_qna_response"),
    GOODS_REVIEW("goods_review"),
    GOODS_REVIEW_VALID("goods_review_valid");

    @NotNull
    private final String type;

    NotificationType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Built once from values() when the class initializes, so getEntries returns the same instance
     * on every call, in declaration order.
     */
    private static final kotlin.enums.EnumEntries<NotificationType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
