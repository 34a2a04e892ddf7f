package app.throwables

import app.callback.Callback
import app.callback.DefaultCallback
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection, so it works only where the runtime provides the API.
 */
internal open class SuppressedExceptionHelper {
    /**
     * Reflective lookups of Throwable's suppression methods; null when the runtime lacks them.
     */
    object MethodCache {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            // Matching the parameter type as well as the name keeps only the one-argument overload
            // that takes a Throwable.
            it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    /**
     * Return the Callback implementation.
     */
    open fun createCallback(): Callback {
        return DefaultCallback()
    }

    /**
     * Does nothing when the lookup found no method. Anything addSuppressed itself throws reaches
     * the caller wrapped in InvocationTargetException.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        MethodCache.addSuppressedMethod?.invoke(cause, exception)
    }
}
