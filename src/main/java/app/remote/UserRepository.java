package app.remote;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import app.user.DatabaseUserEntity;
import app.user.RegisterState;
import app.user.RequestMyInfoEntity;
import app.user.RequestPatchMyInfoEntity;
import app.user.UserEntity;

import app.status.SignUpRequestEntity;

import app.date.CalendarDate;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are Kotlin suspend functions. Each returns either its result or
 * the coroutine suspension marker, so callers cast the Object.
 */
public interface UserRepository {
    Object clearSession(@NotNull Continuation continuation);

    Object clearUser(@NotNull Continuation continuation);

    Object deleteAccount(@NotNull Continuation continuation);

    String getAccessToken();

    String getDeviceId();

    String getRefreshToken();

    Flow observeAccount();

    Flow observeLoginState();

    Flow observeSession();

    Flow observeUserChanges();

    Object refreshToken(@NotNull Continuation continuation);

    Object withdraw(@NotNull Continuation continuation);

    /**
     * Methods returning Single take no Continuation and do not suspend, unlike the suspend methods
     * that sit beside them.
     */
    Single getCurrentUser();

    Flow observeUserById(int userId);

    Single getUserProfile(int userId);

    Pair getPagePair(int first, int second);

    Flow observeAllUsers();

    Single saveUser(@NotNull DatabaseUserEntity user);

    Single updateUser(@NotNull UserEntity user);

    Flow observeProfile(@NotNull String nickName, @NotNull String deviceId);

    Flow observeFollowerCount(int userId);

    Flow observeProductLikes(int userId);

    Flow observeBabyInfo(int userId);

    Single getMyInfo();

    Single getUserInfo();

    Object patchMyInfo(@NotNull RequestPatchMyInfoEntity request, @NotNull Continuation continuation);

    Object validateNickName(@NotNull String nickName, @NotNull Continuation continuation);

    RegisterState getRegisterState();

    /**
     * The birth year is passed as a string alongside a full CalendarDate, and both are required.
     */
    Object setBirthDate(@NotNull String birthYear, @NotNull CalendarDate date, @NotNull Continuation continuation);

    Object setAutoLogin(boolean enabled, @NotNull Continuation continuation);

    Object setPushAgreed(@NotNull String type, boolean agreed, @NotNull Continuation continuation);

    Object setMarketingAgreed(boolean agreed, @NotNull Continuation continuation);

    Flow observeRegisterInfo(@NotNull String birthYear, @NotNull String gender, @NotNull String nickName, @NotNull String email);

    Single saveMyInfo(@NotNull RequestMyInfoEntity requestMyInfoEntity);

    Single getUserPoint(int userId);

    Flow observeUserPoint(int userId);

    Flow observeUserByName(@NotNull String name);

    /**
     * checkNickName does not suspend, while validateNickName and justCheckNickName take a
     * Continuation. Pick the variant that fits the calling context.
     */
    Single checkNickName(@NotNull String nickName);

    Single getUserByName(@NotNull String name);

    Object logout(@NotNull Continuation continuation);

    Object justCheckNickName(@NotNull String nickName, @NotNull Continuation continuation);

    Object fetchCurrentUser(@NotNull Continuation continuation);

    Object fetchMyPage(@NotNull Continuation continuation);

    Single signUp(@NotNull SignUpRequestEntity requestSignUpEntity);

    Flow<Boolean> reportSession(@NotNull String uuid, @NotNull String sessionId, String action, @NotNull String appVersion);
}
