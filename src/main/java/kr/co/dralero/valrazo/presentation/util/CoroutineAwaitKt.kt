/*
 * Suspends a coroutine until a LiveData delivers a value or an Animator finishes, turning listener
 * callbacks into cancellable continuations. Each listener removes itself once it fires. Cancelling
 * the waiting coroutine also removes the observer or cancels the animation. The non-null variants
 * wrap the LiveData wait and throw when the delivered value is null.
 */
package kr.co.dralero.valrazo.presentation.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

// 메인 스레드에서 첫 번째 값이 전달될 때까지 대기한다.
suspend fun <T : Any> LiveData<T>.await(): T? {
    // LiveData observers must be added and removed on the main thread; the immediate dispatcher
    // skips a redispatch when the caller is already there.
    return withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { continuation ->

            val observer = object : Observer<T?> {
                override fun onChanged(value: T?) {
                    // Removing first means only one emission resumes the coroutine; if the
                    // LiveData already holds a value, observeForever delivers it at once.
                    this@await.removeObserver(this)
                    if (continuation.isActive) {
                        continuation.resume(value)
                    }
                }
            }
            this@await.observeForever(observer)

            // Detaches the observer when the coroutine is cancelled before any value arrives.
            continuation.invokeOnCancellation {
                this@await.removeObserver(observer)
            }
        }
    }
}

// 애니메이션이 취소되면 코루틴도 취소된다.
suspend fun Animator.awaitEnd(): Unit =
    suspendCancellableCoroutine { continuation ->

        continuation.invokeOnCancellation {
            // Cancelling the coroutine cancels the Animator; its end callback then finds the
            // continuation inactive and does nothing.
            cancel()
        }

        val animatorListener = object : AnimatorListenerAdapter() {

            // Animator calls onAnimationCancel before onAnimationEnd, so this flag tells a
            // cancelled ending from a normal one.
            var endedNormally = true

            override fun onAnimationCancel(animation: Animator) {
                endedNormally = false
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)

                if (continuation.isActive) {
                    if (endedNormally) {
                        continuation.resume(Unit)
                    } else {
                        // Cancelling the continuation makes awaitEnd throw CancellationException
                        // in the caller.
                        continuation.cancel()
                    }
                }
            }
        }

        addListener(animatorListener)
    }

// 첫 번째 값을 기다린다: await와 같고, 값이 반드시 있다.
suspend fun <T : Any> LiveData<T>.awaitLiveData(): T = checkNotNull(await())

/**
 * The top-level function and the extension would both compile to the same static JVM signature, so
 * this one needs a distinct JVM name.
 */
@JvmName("awaitLiveDataOf")
suspend fun <T : Any> awaitLiveData(liveData: LiveData<T>): T = liveData.awaitLiveData()
