/*
 * Ties impression checks to a window's lifecycle by watching its decor view's draws. On resume it
 * subscribes to draw timestamps, throttled to the last one per 64 ms, and then adds a draw
 * listener to the decor view. Each throttled timestamp makes ImpressionTracker recheck the whole
 * decor tree on the main thread. On pause it clears that subscription, removes the listener and
 * flushes impressions. On start and destroy it drops finish listeners for the tree. The window is
 * held weakly, so every step does nothing once it is gone.
 */
package kr.co.dralero.valrazo.presentation.impression

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ImpressionLifecycleObserver(private val windowRef: WeakReference<Window>) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()
    private val drawSubject: PublishSubject<Long> = PublishSubject.create()

    private val decorGroup: ViewGroup?
        get() {
            return windowRef.get()
                    ?.let { it.decorView as ViewGroup }
        }

    /**
     * Runs on every frame, so it only emits a timestamp and leaves the tree walk to the throttled
     * subscription.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener { drawSubject.onNext(System.currentTimeMillis()) }

    private fun addDrawListener() {
        windowRef.get()
                ?.peekDecorView()
                ?.viewTreeObserver
                ?.addOnDrawListener(drawListener)
    }

    private fun removeDrawListener() {
        windowRef.get()
                ?.peekDecorView()
                ?.viewTreeObserver
                ?.removeOnDrawListener(drawListener)
    }

    private fun subscribeDraws() {
        // A burst of draws within one 64 ms window gives one check, using the last timestamp.
        drawSubject.throttleLast(64, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { decorGroup?.let { ImpressionTracker.refreshImpression(it) } }
                .addTo(disposables)
    }

    private fun clearTree() {
        decorGroup?.let { ImpressionTracker.unregisterTree(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing is final, unlike clear() in onPause, which lets onResume subscribe again.
        disposables.dispose()
        clearTree()
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        clearTree()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subscribeDraws()
        addDrawListener()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        disposables.clear()
        removeDrawListener()
        // Runs finish listeners for views still marked impressed, so visible views end their
        // impression when the screen pauses.
        ImpressionTracker.flushImpressions()
    }
}
