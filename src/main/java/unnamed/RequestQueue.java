/*
 * Keeps pending requests, each carrying a continuation, and finishes them in bulk: cancelAll
 * cancels each with one exception, while resumeAll resumes each with Unit and then empties the
 * queue.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class RequestQueue {
    public final KeyEventQueue requests = new KeyEventQueue(new PendingRequest[16]);

    public final void cancelAll(CancellationException cancellationException) {
        KeyEventQueue queue = this.requests;
        int count = queue.size;
        // Continuations are copied out first because cancelling is expected to remove entries,
        // changing size and content mid-loop; any entry left afterward is reported as an illegal
        // state.
        RequestContinuation[] continuations = new RequestContinuation[count];
        for (int i = 0; i < count; i++) {
            continuations[i] = ((PendingRequest) queue.content[i]).continuation;
        }
        for (int i = 0; i < count; i++) {
            continuations[i].cancel(cancellationException);
        }
        if (queue.isEmpty()) {
            return;
        }
        ErrorReporter.illegalState("uncancelled requests present");
    }

    public final void resumeAll() {
        KeyEventQueue queue = this.requests;
        // An empty queue gives the range 0..-1, so nothing is resumed.
        IntProgression indices = new IntRange(0, queue.size - 1);
        int first = indices.getFirst();
        int last = indices.getLast();
        if (first <= last) {
            while (true) {
                ((PendingRequest) queue.content[first]).continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        queue.clear();
    }
}
