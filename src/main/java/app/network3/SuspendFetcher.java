/*
 * Fetches a value for a string key through a Continuation-based call.
 */
package app.network3;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher {
    Object fetch(String key, Continuation continuation);
}
