package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Delivers a request's result on the main thread, where the callers set LiveData values and
 * build views: the value goes to success, a failure to fail. The Disposable is returned for a
 * caller that wants to cancel.
 */
fun <T : Any> Single<T>.collectResult(
    success: (T) -> Unit,
    fail: (Throwable) -> Unit,
): Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe({ success(it) }, { fail(it) })
