package app.notice3

/**
 * Keeps the time (epoch millis) at which the user last confirmed a notice.
 */
interface ConfirmTimeStore {
    fun setLastConfirmTime(lastConfirmTime: Long)

    fun get(): Long
}
