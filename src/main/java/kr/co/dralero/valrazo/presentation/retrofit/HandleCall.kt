package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Runs [call] and hands its value to onSuccess or its failure to onFailure, both on the main
 * thread (the view models set LiveData values there). The Disposable is returned for a caller
 * that wants to cancel.
 */
fun <T : Any> handleCall(
    call: Single<T>,
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit,
): Disposable = call.observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { onFailure(it) })
