package app.common

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * One BehaviorSubject per key: observers of a key get its latest value and every later one
 * published under that key.
 */
class BehaviorSubjectCache<K, V : Any> {
    private val subjects = HashMap<K, BehaviorSubject<V>>()

    /** Creates the key's subject if it has none yet; an existing one keeps its value. */
    @Synchronized
    fun ensureSubject(key: K): BehaviorSubject<V> = subjects.getOrPut(key) { BehaviorSubject.create() }

    fun get(key: K): Observable<V> = ensureSubject(key).hide()

    fun publish(key: K, value: V) {
        ensureSubject(key).onNext(value)
    }
}
