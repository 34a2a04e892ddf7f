package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log facade over Timber. Every call goes to the planted trees (see [plant]); a tag set
 * with [tag] applies to the one call made on the returned logger. Errors and warnings carry their
 * throwable, so a tree such as the Crashlytics one can record them as non-fatals.
 */
open class LogScope internal constructor(private val tagName: String?) {

    /** The same logger, under the names callers use for it. */
    val tree: LogScope get() = this
    val root: LogScope get() = this
    val logger: LogScope get() = this

    fun tag(tag: String): LogScope = LogScope(tag)

    fun forTag(tag: String): LogScope = tag(tag)

    fun tagOverride(tag: String): LogScope = tag(tag)

    open fun log(message: String, vararg args: Any?) = print(Log.DEBUG, null, message, args)

    open fun d(message: String, vararg args: Any?) = print(Log.DEBUG, null, message, args)

    open fun debug(message: Any?, vararg args: Any?) = print(Log.DEBUG, null, message.toString(), args)

    open fun info(message: String, vararg args: Any?) = print(Log.INFO, null, message, args)

    open fun warn(message: String, vararg args: Any?) = print(Log.WARN, null, message, args)

    open fun warn(throwable: Throwable) = print(Log.WARN, throwable, null, emptyArray())

    open fun e(throwable: Throwable) = print(Log.ERROR, throwable, null, emptyArray())

    open fun error(throwable: Throwable, message: String? = null) = print(Log.ERROR, throwable, message, emptyArray())

    open fun logError(throwable: Throwable, message: String?) = error(throwable, message)

    open fun logException(throwable: Throwable) = error(throwable)

    open fun logThrowable(throwable: Throwable) = error(throwable)

    open fun record(throwable: Throwable) = error(throwable)

    open fun recordException(throwable: Throwable) = error(throwable)

    open fun report(throwable: Throwable) = error(throwable)

    open fun log(throwable: Throwable) = error(throwable)

    internal fun print(priority: Int, throwable: Throwable?, message: String?, args: Array<out Any?>) {
        val tree = if (tagName != null) Timber.tag(tagName) else Timber.asTree()
        if (message == null) {
            tree.log(priority, throwable)
        } else {
            tree.log(priority, throwable, message, *args)
        }
    }
}

object Logger2 : LogScope(null) {

    // Java callers reach these without INSTANCE.
    @JvmStatic
    fun d(throwable: Throwable) = print(Log.DEBUG, throwable, null, emptyArray())

    @JvmStatic
    fun logError(throwable: Throwable) = logError(throwable, null)

    @JvmStatic
    fun plant(tree: Tree) = Timber.plant(tree)

    /**
     * A destination for log lines. Subclasses decide which lines they take ([isLoggable]) and
     * write them in [log2].
     */
    abstract class Tree : Timber.Tree() {

        public override fun isLoggable(tag: String?, priority: Int): Boolean = true

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            log2(priority, tag, message, t)
        }

        abstract fun log2(priority: Int, tag: String?, msg: String, tr: Throwable?)
    }
}
