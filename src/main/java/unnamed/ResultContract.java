package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

/**
 * Contract definition for activity results.
 *
 * @param <I> input
 * @param <O> output
 */
public abstract class ResultContract<I, O> {

    /**
     * Create an intent that can be used to start an Activity for result
     *
     * @param context Context to build intent
     * @param input   input
     * @return the intent to launch
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Converts the result of a finished activity to an output.
     *
     * @param resultCode result code returned by the child activity
     * @param intent     an Intent carrying the result data, if any
     * @return the output decoded from the result
     */
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * An optional method to provide a result without launching an activity.
     * <p>
     * By default this method returns {@code null}, indicating there is no synchronously
     * available result.
     *
     * @param context a context
     * @param input   the input
     * @return an optional {@link SynchronousResult}
     */
    public SynchronousResult getSynchronousResult(Context context, I input) {
        // The base class never supplies a result. Subclasses override this when the answer can be
        // known without starting an activity, and return null when it cannot.
        return null;
    }
}
