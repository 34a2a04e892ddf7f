package coil.ext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import app.transform.AnimatedTransform;

public abstract class CoilRequestKt {

    /**
     * Each accessor reads a single key. The key strings must match those used where the values are
     * stored.
     */
    @Nullable
    public static final AnimatedTransform getAnimatedTransformation(@NotNull ImageParameters $this$animatedTransformation) {
        // A stored value of any other type fails this cast with ClassCastException, while null
        // passes through.
        Object object = $this$animatedTransformation.get("coil#animated_transformation");
        return (AnimatedTransform) object;

    }

    @Nullable
    public static final Integer getRepeatCount(

            @NotNull ImageParameters $this$repeatCount

    ) {

        // The return type is Integer, not int, so an unset count stays null instead of failing on
        // unboxing.
        Object object = $this$repeatCount.get("coil#repeat_count");

        return (Integer) object;

    }

    @Nullable

    public static final Function0 getAnimationStartCallback(@NotNull ImageParameters $this$animationStartCallback) {

        Object object = $this$animationStartCallback.get("coil#animation_start_callback");

        return (Function0) object;

    }

    @Nullable

    public static final Function0 getAnimationEndCallback(@NotNull ImageParameters $this$animationEndCallback) {

        Object object = $this$animationEndCallback.get("coil#animation_end_callback");

        return (Function0) object;

    }
}
