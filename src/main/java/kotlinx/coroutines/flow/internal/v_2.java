/*
 * FlowCollector that hands each emitted value, with its continuation, to r on the held s_2. It
 * returns that call's result only when it equals c_2.d(), and Unit.INSTANCE otherwise.
 */
package kotlinx.coroutines.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.s_2;
import kotlinx.coroutines.flow.FlowCollector;

public final class v_2 implements FlowCollector {

    public final s_2 b;

    public v_2(s_2 channel) {
        this.b = channel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        final Object result = b.r(value, continuation);
        if (result == kotlin.coroutines.intrinsics.c_2.d()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
