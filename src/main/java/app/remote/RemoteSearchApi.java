package app.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Both methods are Kotlin suspend functions: a time stamp per key (the ad pop-up constraint,
 * UserAdPopUpStore) and whether it is older than the given number of days.
 */
public interface RemoteSearchApi {
    @Nullable
    Object remove(@NotNull String key, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object isExpired(@NotNull String key, int days, @NotNull Continuation<? super Boolean> continuation);
}
