package app.data.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import c9.j_2;
import c9.p_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserApi {

    /**
     * The three j_2 methods are keyed by a cache key name, a count and a product id respectively.
     */
    @NotNull
    j_2 getProfileFlow(@NotNull String cacheKeyName);

    @NotNull
    j_2 getProductFlow(int productCount);

    @NotNull
    j_2 getReviewFlow(int productId);

    @NotNull
    p_2 getProfileByName(@NotNull String name);

    @NotNull
    p_2 observeUser(int userId);

    @NotNull
    p_2 getFollowers(int userId);

    /**
     * This is the only suspending method here, and its result may be null.
     */
    @Nullable
    Object getUserPage(@NotNull String query, int page, int limit, @NotNull Continuation continuation);

    @NotNull
    p_2 getUserById(int userId);

    @NotNull
    Flow fetchUserList(@NotNull String query, int perPage);

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
