package kr.co.dralero.valrazo.data

import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Presents a pager's flow as a list does, refreshes it once its first load has reported, and returns once the
 * refresh has brought the next generation. The pager throws instead when its factory hands back the invalidated
 * paging source.
 */
fun <T : Any> refreshOnce(pager: Flow<PagingData<T>>) = runBlocking {
    val presenter = object : PagingDataPresenter<T>(EmptyCoroutineContext) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
    }
    val generations = Channel<PagingData<T>>(Channel.UNLIMITED)
    val collecting = launch(Dispatchers.Default) {
        pager.collectLatest { generations.send(it); presenter.collectFrom(it) }
    }
    withTimeout(10_000) {
        generations.receive()
        presenter.loadStateFlow.filterNotNull().first()
        presenter.refresh()
        generations.receive()
    }
    collecting.cancel()
}
