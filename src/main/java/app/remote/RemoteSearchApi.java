package app.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Both methods are Kotlin suspend functions, and either may return null.
 */
public interface RemoteSearchApi {
    @Nullable
    Object searchSuggestions(@NotNull String query, @NotNull Continuation continuation);

    @Nullable
    Object searchResults(@NotNull String query, int page, @NotNull Continuation continuation);
}
