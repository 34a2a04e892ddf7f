package app.notice3

/**
 * Decides whether the home notice is shown: it is shown while the confirmed time is older than
 * the latest notice time.
 */
interface NoticeConfirmTimeStore {
    fun storeConfirmTime(lastConfirmTime: Long)

    fun shouldShowNotice(): Boolean

    fun setCachedConfirmTime(confirmTime: Long)
}
