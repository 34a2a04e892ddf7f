/*
 * Helpers for b_2: a makes a c_2, c picks a progress from spec and speed, d returns the value read
 * from the composer, creating one through a() when it gets the sentinel, and e snaps an animatable
 * to c's value.
 */
package com.airbnb.lottie.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class d_2 {
    public static final b_2 a() {
        return new c_2();
    }

    public static final float b(com.airbnb.lottie.d_2 composition, h_2 spec, float speed) {
        return c(composition, spec, speed);
    }

    // A negative speed takes its value from spec.a, any other from spec.b.
    public static final float c(com.airbnb.lottie.d_2 composition, h_2 spec, float speed) {
        float fallback = 0.0F;
        // With no composition, or a null spec, the result is 1 for negative speed and 0 otherwise,
        // NaN included.
        if (!(speed < 0.0F) || composition != null) {
            if (composition == null) {
                return fallback;
            }
            if (!(speed < 0.0F)) {
                if (spec == null) {
                    return fallback;
                }
                return spec.b(composition);
            }
            if (spec != null) {
                return spec.a(composition);
            }
        }
        return 1.0F;
    }

    public static final b_2 d(androidx.compose.runtime.l_2 composer, int changed) {
        composer.A(-610207972);
        composer.A(-3687241);
        Object remembered = composer.B();
        // A new instance is made only when the stored value equals the l_2.a.a() sentinel.
        if (remembered == androidx.compose.runtime.l_2.a.a()) {
            remembered = a();
            composer.s(remembered);
        }
        composer.T();
        b_2 animatable = (b_2) remembered;
        composer.T();
        return animatable;
    }

    public static final Object e(b_2 animatable, Continuation continuation) {
        // Mask 9 sets bits 1 and 8, so composition comes from y() and progressChanged from
        // comparing the progress to v().
        Object result = b_2.a_2.b(animatable, null, c(animatable.y(), animatable.A(), animatable.q()), 1, false,
                continuation, 9, null);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
