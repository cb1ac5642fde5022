package unnamed;

import androidx.lifecycle.Observer;

/** Receives each new value of a LiveData that it observes. */
public interface ValueObserver extends Observer<Object> {
}
