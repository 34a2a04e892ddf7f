/*
 * Declares one coroutine-style load keyed by a widget id; the untyped Continuation leaves the
 * result open.
 */
package loader;

import kotlin.coroutines.Continuation;

public interface ItemLoader {

    Object load(int widgetId, Continuation continuation);
}
