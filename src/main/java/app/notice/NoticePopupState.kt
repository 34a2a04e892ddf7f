/*
 * Holds one mutable flag telling whether the notice popup is showing; it starts false.
 */
package app.notice

data class NoticePopupState(
    var isNoticePopupShowing: Boolean = false,
)
