/*
 * Turns a database stream and a server fetch into one stream of lists that shows stored rows first
 * and server rows after. Non-empty database lists are tagged Local, and server lists are tagged
 * Server. Each server list is compared with the last result sent downstream, which a
 * BehaviorProcessor holds after SubjectForwarder records it. A server list that differs goes
 * through saveToDb before it is emitted; an equal one re-emits the held result without a save.
 * When the first emitted result is Local, RefreshIfLocal also starts a separate background
 * subscription to the server chain whose items are dropped, so it acts only through saveToDb.
 */
package com.galvino.doctor.utility

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object LocalFirstFetcher {
    /**
     * Pairs a list with where it was read from; data is null only in the seed value that
     * fetchCached puts into the subject.
     */
    private data class StateResult<out T>(val data: T?, val state: DataSource) {
        enum class DataSource {
            Local, Server
        }

        override fun toString(): String = "Data(data=$data, state=$state)"
    }

    private class EmptyListChecker<T>: Function<List<T>, Flowable<List<T>>> {
        override fun apply(t: List<T>): Flowable<List<T>> {
            return checkNotEmpty(t)
        }

        /**
         * An empty database list is no item at all, so that the server's list comes through
         * alone; the merge in fetchCached goes on.
         */
        private fun checkNotEmpty(it: List<T>): Flowable<List<T>> = if (it.isEmpty()) Flowable.empty()
        else Flowable.just(it)
    }

    private class ServerStateWrapper<T>: Function<List<T>, StateResult<List<T>>> {
        override fun apply(t: List<T>): StateResult<List<T>> {
            return wrapServer(t)
        }

        private fun wrapServer(list: List<T>): StateResult<List<T>> {
            return StateResult(list, StateResult.DataSource.Server)
        }
    }

    /**
     * Tags each non-empty database list Local; only a Local first item makes RefreshIfLocal start
     * a background server fetch.
     */
    private class LocalStateWrapper<T>: Function<List<T>, StateResult<List<T>>> {
        override fun apply(t: List<T>): StateResult<List<T>> {
            return wrapLocal(t)
        }

        private fun wrapLocal(list: List<T>): StateResult<List<T>> {
            return StateResult(list, StateResult.DataSource.Local)
        }
    }

    /**
     * Keeps the subject's latest value equal to the last result sent downstream, which is what the
     * next server list is compared with.
     */
    private class SubjectForwarder<T>(private val subject: BehaviorProcessor<StateResult<List<T>>>):
        Consumer<StateResult<List<T>>> {
        override fun accept(t: StateResult<List<T>>?) {
            forward(t!!)
        }

        private fun forward(result: StateResult<List<T>>) {
            subject.onNext(result)
        }
    }

    private class MergeWithLocal<T>(private val subject: BehaviorProcessor<StateResult<List<T>>>):
        Function<StateResult<List<T>>, Flowable<Pair<StateResult<List<T>>,
                StateResult<List<T>>>>> {
        override fun apply(t: StateResult<List<T>>): Flowable<Pair<StateResult<List<T>>,
                StateResult<List<T>>>> {
            return mergeWithLocal(t)
        }

        /**
         * BehaviorProcessor hands its held value to a new subscriber at once, and take(1) stops
         * there; zipped with the single server item, this yields exactly one pair, with the held
         * result first and the server result second.
         */
        private fun mergeWithLocal(it: StateResult<List<T>>) = Flowable.zip(
            subject.take(1), Flowable.just(it),
            ToPairFunc<T>()
        )

        class ToPairFunc<T>:
            BiFunction<StateResult<List<T>>, StateResult<List<T>>, Pair<StateResult<List<T>>,
                    StateResult<List<T>>>> {
            override fun apply(
                first: StateResult<List<T>>,
                second: StateResult<List<T>>
            ): Pair<StateResult<List<T>>, StateResult<List<T>>> {
                return toPair(first, second)
            }

            private fun toPair(
                first: StateResult<List<T>>,
                second: StateResult<List<T>>
            ): Pair<StateResult<List<T>>, StateResult<List<T>>> {
                return first to second
            }
        }
    }

    private class SaveIfChangedFunc<T>(
        private val saveToDb:
        Function<List<T>, Flowable<List<T>>>
    ): Function<Pair<StateResult<List<T>>, StateResult<List<T>>>,
            Flowable<StateResult<List<T>>>> {
        override fun apply(t: Pair<StateResult<List<T>>, StateResult<List<T>>>): Flowable<StateResult<List<T>>> {
            return saveIfChanged(t)
        }

        /**
         * Example: held Local [a, b] and server [a, b] give Local [a, b] with no save; server [a,
         * c] calls saveToDb([a, c]) and emits Server [a, c] once for each item saveToDb emits.
         */
        private fun saveIfChanged(pair: Pair<StateResult<List<T>>, StateResult<List<T>>>): Flowable<StateResult<List<T>>> {
            val (first, second) = pair
            // With the seed value, first.data is null, null?.equals gives null rather than true,
            // and so the first server list is always saved.
            return if (first.data?.equals(second.data) == true)
                Flowable.just(StateResult(first.data, first.state))
            else saveToDb.apply(second.data!!).map(
                ReturnSavedFunc(second)
            )
        }

        /**
         * Drops whatever saveToDb emits and returns the server result instead; if saveToDb
         * completes empty, nothing is emitted for that server list.
         */
        class ReturnSavedFunc<T>(private val saved: StateResult<List<T>>):
            Function<List<T>, StateResult<List<T>>> {
            override fun apply(t: List<T>): StateResult<List<T>> {
                return returnSaved()
            }

            private fun returnSaved(): StateResult<List<T>> {
                return saved
            }
        }
    }

    /**
     * The server fetch started here runs in its own subscription. Its items are not emitted, and
     * its errors only go to Timber.e.
     */
    private class RefreshIfLocal<T>(private val server: Flowable<StateResult<List<T>>>):
        Function<Flowable<StateResult<List<T>>>, Flowable<StateResult<List<T>>>> {
        override fun apply(t: Flowable<StateResult<List<T>>>): Flowable<StateResult<List<T>>> {
            return refreshIfLocal(t)
        }

        // The first item triggers a background server fetch when it came from the local store.
        // merge subscribes both parts at once, so skip(1) drops that first item and no other.
        private fun refreshIfLocal(flow: Flowable<StateResult<List<T>>>) = Flowable.merge(
            flow.take(1)
                .doOnNext {
                    if (it.state == StateResult.DataSource.Local) {
                        server.subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({}, { Timber.e(it) })
                    }
                },
            flow.skip(1)
        )
    }

    private class DataExtractor<T>: Function<StateResult<List<T>>, List<T>> {
        override fun apply(t: StateResult<List<T>>): List<T> {
            return extractData(t)
        }

        /**
         * data is set here: both wrappers put a list in, and the unchanged branch reuses
         * first.data only after it equalled a list.
         */
        private fun extractData(it: StateResult<List<T>>) = it.data!!
    }

    /**
     * Streams the database rows merged with the server rows; server rows that differ from
     * the last emitted data are stored through [saveToDb] before they are emitted.
     */
    fun<U> fetchCached(
        getFromDb: Flowable<List<U>>, getFromServer: Flowable<List<U>>,
        saveToDb:
            Function<List<U>, Flowable<List<U>>>
    ): Flowable<List<U>> {
        // The seed makes subject.take(1) answer at once for a server list that arrives before any
        // database list; without it the zip would wait for the first emitted result.
        val subject = BehaviorProcessor.create<StateResult<List<U>>>()
        subject.onNext(StateResult(null, StateResult.DataSource.Local))
        val serverResult = getFromServer
            .map(
                ServerStateWrapper()
            )
            .flatMap(
                MergeWithLocal(subject)
            )
            .flatMap(
                SaveIfChangedFunc(
                    saveToDb
                )
            )
        // doOnNext sits before DataExtractor so the subject holds the tagged result, and it sits
        // after publish so only items sent to the caller are recorded.
        return getFromDb
            .flatMap(
                EmptyListChecker()
            )
            .map(
                LocalStateWrapper()
            )
            .mergeWith(
                serverResult
            )
            .publish(
                RefreshIfLocal(serverResult)
            )
            .doOnNext(
                SubjectForwarder(subject)
            )
            .map(
                DataExtractor()
            )
    }
}
