/*
 * Gives view models a shared loading flag and an error stream as LiveData, plus a coroutine
 * launcher and a bag for Rx subscriptions. Loading is reference-counted: each showLoading raises a
 * counter and each hideLoading lowers it, so overlapping tasks keep the flag on until the last one
 * ends. onCleared disposes the Rx subscriptions before the base clears, and coroutines from launch
 * run in viewModelScope.
 */
package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LoadingViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    /**
     * Counts outstanding showLoading calls without a hideLoading; atomic so calls from several
     * threads do not lose updates.
     */
    private var loadingCount = AtomicInteger()

    private val errorMutable = MutableLiveData<OneShot<ErrorInfo>>()
    val error: LiveData<OneShot<ErrorInfo>> = errorMutable

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(context, start, block)
    }

    protected fun hideLoading() {
        // With two overlapping tasks the count goes 1, 2, then 1 with nothing posted, then 0,
        // which posts false.
        if (loadingCount.decrementAndGet() == 0) {
            loadingMutable.postValue(false)
        }
    }

    protected fun setError(error: ErrorInfo = NoErrorInfo()) {
        // Unlike the postValue calls here, setValue delivers at once and must run on the main
        // thread.
        errorMutable.setValue(OneShot(error))
    }

    protected fun setLoading(loading: Boolean) {
        // Posts the flag directly without touching loadingCount, so a later hideLoading still acts
        // on the counter.
        this.loadingMutable.postValue(loading)
    }

    protected fun showLoading() {
        if (loadingCount.incrementAndGet() > 0) {
            loadingMutable.postValue(true)
        }
    }

    abstract class ErrorInfo

    class NoErrorInfo : ErrorInfo()

}
