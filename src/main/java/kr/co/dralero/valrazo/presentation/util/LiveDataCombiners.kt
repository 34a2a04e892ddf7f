/*
 * Merges several LiveData sources into one. The combineLatest functions bridge through Flow:
 * combine waits until every source has emitted once, then reruns block on each later change with
 * all latest values, and asLiveData collects only while the result is observed. pairLatest and
 * combineAll instead keep closure state inside a MediatorLiveData and emit only after each source
 * has delivered a new value, then reset.
 */
package kr.co.dralero.valrazo.presentation.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.combine

fun combineLatest3(
    liveData1: LiveData<*>,
    liveData2: LiveData<*>,
    liveData3: LiveData<*>,
    block: (Any?, Any?, Any?) -> Any?
): LiveData<*> {
    // Inputs and result are untyped, so callers must cast the returned LiveData's values to
    // whatever block produces.
    return combine(
        liveData1.asFlow(),
        liveData2.asFlow(),
        liveData3.asFlow(),
    ) { it1: Any?, it2: Any?, it3: Any? ->
        block.invoke(it1, it2, it3)
    }.asLiveData()
}

fun combineLatest5(
    liveData1: LiveData<*>,
    liveData2: LiveData<*>,
    liveData3: LiveData<*>,
    livedata4: LiveData<*>,
    livedata5: LiveData<*>,
    block: (Any?, Any?, Any?, Any?, Any?) -> Any?
): LiveData<*> {
    return combine(
        liveData1.asFlow(),
        liveData2.asFlow(),
        liveData3.asFlow(),
        livedata4.asFlow(),
        livedata5.asFlow()
    ) { it1, it2, it3, it4, it5 ->
        block.invoke(
            it1,
            it2,
            it3,
            it4,
            it5
        )
    }.asLiveData()
}

fun combineLatest2(
    liveData1: LiveData<*>,
    liveData2: LiveData<*>,
    block: (Any?, Any?) -> Any?
): LiveData<*> {
    return combine(
        liveData1.asFlow(),
        liveData2.asFlow()
    ) { it1, it2 -> block.invoke(it1, it2) }
        .asLiveData()
}

/**
 * Emits a pair once both sources have emitted since the last emitted pair.
 */
fun <A : Any?, B : Any?> pairLatest(
    first: LiveData<A>,
    second: LiveData<B>
): LiveData<Pair<A, B>> {
    val mergedLiveData = MediatorLiveData<Pair<A, B>>()

    // These captured variables are the state shared by both source observers of this one result
    // LiveData.
    var isFirstEmitted = false
    var isSecondEmitted = false
    var firstValue: A? = null
    var secondValue: B? = null

    mergedLiveData.addSource(first) {
        isFirstEmitted = true
        firstValue = it
        if (isSecondEmitted) {
            // The stored value of the other side is cast back to its declared type, so a null
            // passes through when that type allows it.
            @Suppress("UNCHECKED_CAST")
            mergedLiveData.setValue(Pair(it, secondValue as B))
            // Clearing both flags makes the next pair wait for fresh values from both sides, while
            // the stored values remain: first a1 and second b1 give (a1, b1); then first a2 and
            // a3, and second b2, give (a3, b2).
            isFirstEmitted = false
            isSecondEmitted = false
        }
    }

    mergedLiveData.addSource(second) {
        isSecondEmitted = true
        secondValue = it
        if (isFirstEmitted) {
            @Suppress("UNCHECKED_CAST")
            mergedLiveData.setValue(Pair(firstValue as A, it))
            isFirstEmitted = false
            isSecondEmitted = false
        }
    }
    return mergedLiveData
}

/**
 * Emits the latest values of all sources once each has a non-null value, then starts collecting anew.
 */
fun combineAll(vararg liveItems: LiveData<*>): LiveData<List<Any?>> {
    val mediatorLiveData = MediatorLiveData<List<Any?>>()
    // A null slot means no value yet, so a source whose value is null never counts as having
    // emitted.
    var zippedObjects = arrayOfNulls<Any>(liveItems.size)
    for (i in liveItems.indices) {
        mediatorLiveData.addSource(liveItems[i]) { data ->
            zippedObjects[i] = data
            if (!zippedObjects.contains(null)) {
                mediatorLiveData.setValue(zippedObjects.toCollection(arrayListOf()))
                // The emitted list is a copy and the array is replaced, so with sources A and B,
                // A=1 then B=2 gives [1, 2], and a later A=3 waits until B emits again.
                zippedObjects = arrayOfNulls(liveItems.size)
            }
        }
    }
    return mediatorLiveData
}
