package app.data.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserApi {

    /**
     * The three Observable methods are keyed by a cache key name, a count and a product id respectively.
     */
    @NotNull
    Observable getProfileFlow(@NotNull String cacheKeyName);

    @NotNull
    Observable getProductFlow(int productCount);

    @NotNull
    Observable getReviewFlow(int productId);

    @NotNull
    Single getProfileByName(@NotNull String name);

    @NotNull
    Single observeUser(int userId);

    @NotNull
    Single getFollowers(int userId);

    /**
     * This is the only suspending method here, and its result may be null.
     */
    @Nullable
    Object getUserPage(@NotNull String query, int page, int limit, @NotNull Continuation continuation);

    @NotNull
    Single getUserById(int userId);

    @NotNull
    Flow fetchUserList(@NotNull String query, int perPage);

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
