package app.data.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface CartApi {

    /**
     * Declared non-null, so callers need no null check on the result.
     */
    @NotNull
    Single getCartItemCount(int count);
}
