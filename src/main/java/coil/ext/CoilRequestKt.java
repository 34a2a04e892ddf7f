/*
 * Extension-style static getters that read four animation options from a Coil request's Parameters
 * under fixed keys and cast each to its expected type.
 */
package coil.ext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import coil.request.Parameters;
import coil.transform.AnimatedTransformation;

public abstract class CoilRequestKt {

    @Nullable
    public static final AnimatedTransformation getAnimatedTransformation(@NotNull Parameters $this$animatedTransformation) {
        Object object = $this$animatedTransformation.value("coil#animated_transformation");
        // Parameters.value gives null for an absent key and casting null succeeds, so a missing
        // option yields null; a stored value of another type throws ClassCastException here.
        return (AnimatedTransformation) object;

    }

    @Nullable
    public static final Integer getRepeatCount(

            @NotNull Parameters $this$repeatCount

    ) {

        Object object = $this$repeatCount.value("coil#repeat_count");

        return (Integer) object;

    }

    @Nullable

    public static final Function0 getAnimationStartCallback(@NotNull Parameters $this$animationStartCallback) {

        Object object = $this$animationStartCallback.value("coil#animation_start_callback");

        // The callback comes back as a raw Function0, a no-argument Kotlin function whose return
        // type goes unchecked.
        return (Function0) object;

    }

    @Nullable

    public static final Function0 getAnimationEndCallback(@NotNull Parameters $this$animationEndCallback) {

        Object object = $this$animationEndCallback.value("coil#animation_end_callback");

        return (Function0) object;

    }
}
