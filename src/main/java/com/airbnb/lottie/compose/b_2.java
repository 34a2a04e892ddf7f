/*
 * Extends f_2 with two calls, x and z, each ending in a Continuation, and nests helpers that fill
 * omitted arguments from the object's own f_2 accessors; d_2.e reaches z through helper b.
 */
package com.airbnb.lottie.compose;

import kotlin.coroutines.Continuation;

public interface b_2 extends f_2 {
    Object x(com.airbnb.lottie.d_2 composition, int iteration, int iterations, float speed, h_2 spec, float progress,
            boolean continueFromPrevious, g_2 behavior, Continuation continuation);

    Object z(com.airbnb.lottie.d_2 composition, float progress, int iteration, boolean progressChanged,
            Continuation continuation);

    abstract class a_2 {
        // Fills in the arguments whose bits are set in the mask with their defaults.
        public static Object a(b_2 animatable, com.airbnb.lottie.d_2 composition, int iteration, int iterations,
                float speed, h_2 spec, float progress, boolean continueFromPrevious, g_2 behavior,
                Continuation continuation, int mask, Object marker) {
            // A non-null marker throws before any accessor is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animate");
            }
            // Bits 2, 4, 8 and 0x10 take iteration from w(), iterations from o(), speed from q()
            // and spec from A(); bit 1 is never read, so composition passes as given.
            int resolvedIteration = (mask & 2) != 0 ? animatable.w() : iteration;
            int resolvedIterations = (mask & 4) != 0 ? animatable.o() : iterations;
            if ((mask & 8) != 0) {
                speed = animatable.q();
            }
            h_2 resolvedSpec;
            if ((mask & 0x10) != 0) {
                resolvedSpec = animatable.A();
            } else {
                resolvedSpec = spec;
            }
            // Speed and spec are resolved first because the default progress from d_2.b uses them,
            // so mask 0x28 computes progress with q()'s speed.
            return animatable.x(composition, resolvedIteration, resolvedIterations, speed, resolvedSpec,
                    (mask & 0x20) != 0 ? d_2.b(composition, resolvedSpec, speed) : progress,
                    (mask & 0x40) != 0 ? false : continueFromPrevious,
                    (mask & 0x80) != 0 ? g_2.Immediately : behavior, continuation);
        }

        // Fills in the arguments whose bits are set in the mask with their defaults.
        public static Object b(b_2 animatable, com.airbnb.lottie.d_2 composition, float progress, int iteration,
                boolean progressChanged, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapTo");
            }
            com.airbnb.lottie.d_2 resolvedComposition = (mask & 1) != 0 ? animatable.y() : composition;
            float resolvedProgress = (mask & 2) != 0 ? animatable.v() : progress;
            // With bit 8, progressChanged is true only if the resolved progress differs from v();
            // mask 10 gives false unless v() is NaN, since progress then comes from v().
            return animatable.z(resolvedComposition, resolvedProgress, (mask & 4) != 0 ? animatable.w() : iteration,
                    (mask & 8) != 0 ? !(resolvedProgress == animatable.v()) : progressChanged, continuation);
        }
    }
}
