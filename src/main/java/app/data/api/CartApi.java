package app.data.api;

import org.jetbrains.annotations.NotNull;

import c9.p_2;

public interface CartApi {

    /**
     * Declared non-null, so callers need no null check on the result.
     */
    @NotNull
    p_2 getCartItemCount(int count);
}
