/*
 * Suspends callers until the next frame, then runs each caller's callback with that frame's time.
 * withFrameNanos queues an awaiter under a lock and asks the FrameRequester for a frame only when
 * the queue goes from empty to non-empty. dispatchFrame swaps the queue with a spare list, runs
 * every queued callback and resumes its caller with the result. failAll records the first failure
 * and fails every waiter; once a failure is set, every later withFrameNanos call fails at once.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FrameClock(
    val scheduleAction: FrameRequester
) : FrameClockElement {

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey.instance

    /**
     * Guards failure, pending, spare and pendingState together.
     */
    val lock = Any()

    /**
     * Once set by failAll, it is never replaced, so every later caller sees the first cause.
     */
    var failure: Throwable? = null
    var pending =
        ArrayList<FrameAwaiter>()
    /**
     * Always empty between dispatches; dispatchFrame swaps it in as the new pending list, so no
     * new list is allocated per frame.
     */
    var spare =
        ArrayList<FrameAwaiter>()
    /**
     * Holds 1 from the moment a frame is requested until that frame is dispatched or the clock
     * fails, and 0 otherwise.
     */
    val pendingState = AtomicCounter(0)

    override suspend fun <R> withFrameNanos(
        function: (Long) -> R
    ): R {
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val continuation = SuspendHandle(1, cont.intercepted())
            continuation.initCancellability()
            val awaiter = FrameAwaiter(
                continuation, function
            )
            // The labeled block lets the failure path leave early without registering a
            // cancellation handler or requesting a frame.
            run schedule@{
                val shouldSchedule: Boolean
                synchronized(lock) {
                    val cause = failure
                    if (cause != null) {
                        continuation.resumeWith(
                            Result.failure(
                                cause
                            )
                        )
                        return@schedule
                    }
                    // Only the first awaiter of a batch asks for a frame; later ones join the same
                    // pending list and are served by that frame.
                    shouldSchedule =
                        pending.isEmpty()
                    pending.add(awaiter)
                    if (shouldSchedule) pendingState.set(
                        1
                    )
                }
                // Registered outside the lock, after the awaiter is queued, so a cancelled caller
                // can be taken off the list.
                continuation.invokeOnCancellation(
                    AwaiterCancelHandler(
                        9,
                        this,
                        awaiter
                    )
                )


                if (shouldSchedule) {
                    try {
                        scheduleAction.invoke()
                    } catch (throwable: Throwable) {
                        // If requesting a frame throws, the awaiter just queued and any others are
                        // failed with that error.
                        failAll(
                            this,
                            throwable
                        )
                    }
                }
            }
            // Passes back the handle's result, which either suspends the caller or completes it at
            // once as the failure path requires.
            continuation.getResult()
        }
    }

    fun dispatchFrame(frameTimeNanos: Long) {
        synchronized(lock) {

            // After the swap, the awaiters being served are in the local list, and the field
            // points at the empty spare. Awaiters added during the callbacks go to the new list
            // and wait for the next frame.
            val pending = pending
            this.pending = spare
            this.spare = pending



            pendingState.set(0)



            for (i in pending.indices) {
                val frameAwaiter =
                    pending[i]

                // Each callback's exception is caught, so a failing awaiter is resumed with its
                // failure and the rest of the batch still runs.
                val result = runCatching {
                    frameAwaiter.onFrame.invoke(
                        frameTimeNanos
                    )
                }
                frameAwaiter.continuation.resumeWith(
                    result
                )
            }

            // Emptied here so this list can serve as the spare on the next swap.
            pending.clear()

        }
    }

    companion object {
        @JvmStatic
        fun failAll(
            frameClock: FrameClock,
            cause: Throwable
        ) {
            synchronized(frameClock.lock) {
                // A second call is ignored, so the first cause stays and waiters are never resumed
                // twice.
                if (frameClock.failure != null)
                    return
                frameClock.failure = cause

                frameClock.pending
                    .forEach { frameAwaiter ->
                        frameAwaiter.continuation.resumeWith(
                            Result.failure(
                                cause
                            )
                        )
                    }

                frameClock.pending.clear()
                frameClock.pendingState.set(
                    0
                )
            }
        }
    }

}
