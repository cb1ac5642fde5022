/*
 * A deferred call whose invoke picks one of five actions by kind and passes it the two stored
 * objects, cast to the types that case needs. Kinds 0 and 3 and the default case hand them to
 * WorkManager library helpers, kind 1 builds a one-element list holding a pair, and kind 2 sends a
 * string to a TextReceiver.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.work.impl.utils.StatusRunnable;

import java.util.UUID;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class WorkTask implements Function0 {

    public WorkTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The casts happen at invoke time, so a kind paired with objects of the wrong
                // types fails only then, with ClassCastException.
                return CancelWorkRunnable.c((WorkManagerImpl) first, (UUID) second);
            case 1:
                return CollectionsKt.listOf(TuplesKt.to((TypeDescriptor) first, (KClass) second));
            case 2:
                TextReceiver receiver = (TextReceiver) first;
                receiver.receive((String) second);
                return Unit.INSTANCE;
            case 3:
                return StatusRunnable.d((Function1) first, (WorkDatabase) second);
            // Every kind outside 0 to 3 lands here.
            default:
                return WorkerUpdater.c((WorkManagerImpl) first, (WorkUpdateRequest) second);
        }
    }

    public final int kind;
    public final Object first;
    public final Object second;
}
