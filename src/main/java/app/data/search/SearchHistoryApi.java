package app.data.search;

import org.jetbrains.annotations.NotNull;

import c9.p_2;

public interface SearchHistoryApi {

    /**
     * Declared non-null, so callers need no null check on the result.
     */
    @NotNull
    p_2 getSearchHistory(@NotNull String query);
}
