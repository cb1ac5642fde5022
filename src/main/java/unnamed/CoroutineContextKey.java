/*
 * Marker key type for looking up an element in a Kotlin coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey
  implements CoroutineContext.Key
{
}
