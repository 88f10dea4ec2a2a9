package com.galvino.doctor.data.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The app's event bus. A sticky event is also kept, one per type, and replayed to each new
 * subscriber until it is removed.
 */
class EventBus<T : Any> {
    private val events = PublishSubject.create<T>().toSerialized()
    private val stickyEvents = ConcurrentHashMap<KClass<out T>, T>()

    fun post(event: T) = events.onNext(event)

    fun postSticky(event: T) {
        stickyEvents[event::class] = event
        post(event)
    }

    fun removeSticky(type: KClass<out T>) {
        stickyEvents.remove(type)
    }

    /** The sticky events first, then every event posted from now on. */
    fun observe(): Observable<T> = Observable.defer { events.startWith(stickyEvents.values.toList()) }

    fun get(): Observable<T> = observe()
}
