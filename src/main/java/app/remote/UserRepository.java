package app.remote;

import app.product.model.UpdateAvailability;
import app.user.FavoriteIngredientEntity;
import app.notification.ProfileInfoEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import androidx.paging.PagingData;

import app.product2.PagingResult;
import app.user.BenefitPointEntity;
import app.user.ChangePasswordResult;
import app.user.DailyLoginEntity;
import app.user.EventBenefitAgreement;
import app.user.FollowingEntity;
import app.model2.MyPageDto;
import app.user.ProfileOptionEntity;
import app.notification.ListItem;
import app.notification.Result;
import app.user.MyInfoEntity;
import app.user.OptionalPolicyEntity;
import app.user.PointPresetResultEntity;
import app.user.UserStatsEntity;
import app.user.UserPhotoEntity;
import app.user2.UserProfile;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.datetime.LocalDate;

import io.reactivex.Single;

import app.user.DatabaseUserEntity;
import app.user.RegisterState;
import app.user.RequestMyInfoEntity;
import app.user.RequestPatchMyInfoEntity;
import app.user.UserEntity;
import app.user.UserProfileUpdate;
import app.commerce.CommerceSummary;
import app.product4.ProductCardEntity;

import app.status.EmailCheckResult;
import app.status.SignUpRequestEntity;
import app.status.SignUpResultEntity;

import app.date.CalendarDate;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are Kotlin suspend functions. Each returns either its result or
 * the coroutine suspension marker, so callers cast the Object.
 */
public interface UserRepository {
    /*
     * The first commit declared here ~45 raw members (clearSession, getAccessToken, observeLoginState,
     * getUserPoint, checkNickName, ...) that neither UserRepositoryImpl (the only implementation)
     * nor any caller has; the members below are the Impl's own overrides, typed from it.
     */
    /** Stores the signed-up user (SaveUserUseCase) as the local user. */
    @NotNull
    Single<Unit> saveUser(@NotNull DatabaseUserEntity user);

    /** Writes the profile fields of the update over the stored user (userId and sessionId kept). */
    @NotNull
    Single<Unit> updateUser(@NotNull UserProfileUpdate user);

    @NotNull
    Flow<MyInfoEntity> getMyInfo();

    /** PATCH users/me/info: only the non-null fields of the request change. */
    @NotNull
    Single<MyInfoEntity> updateUserInfo(@NotNull RequestPatchMyInfoEntity request);

    /** PUT users/me/info. */
    Object updateMyInfo(@NotNull RequestMyInfoEntity request, @NotNull Continuation<? super MyInfoEntity> continuation);

    Object saveMyPageVisited(@NotNull Continuation<? super Unit> continuation);

    Object signOut(@NotNull Continuation<? super Unit> continuation);

    Object getCommerceSummary(@NotNull Continuation<? super CommerceSummary> continuation);

    @NotNull
    Flow<List<ProductCardEntity>> getFavoriteProducts(int folderId);

    @NotNull
    Flow<Integer> getFollowerCount();

    Single<SignUpResultEntity> signUp(@NotNull SignUpRequestEntity requestSignUpEntity);

    Single<EmailCheckResult> checkEmail(@NotNull String email);

    Flow<Boolean> reportSession(@NotNull String uuid, @NotNull String sessionId, String action, @NotNull String appVersion);

    /*
     * Members below carry the names and types of kr.co.dralero.valrazo.data.user.UserRepositoryImpl,
     * which its callers (domain.user.usecase, domain.mypage, app.profile2) use.
     */
    /** The my-page record (review count, points, ...) of the user with this id. */
    @NotNull
    Single<MyPageDto> fetchUserByUserId(@NotNull String userId);

    /** The signed-in user kept by the user DAO, or null when nobody is signed in. */
    UserProfile currentUser();

    @Nullable
    String getUserId();

    @Nullable
    String getUserNickname();

    @Nullable
    String getUserEmail();

    @NotNull
    RegisterState getLastRegisterState();

    @NotNull
    Flow<EventBenefitAgreement> observeEventBenefit();

    Object updateOptionalPolicy(@NotNull String optionalPolicyCode, boolean isAgreed, @NotNull Continuation<? super Boolean> continuation);

    Object updateDailyLogin(@NotNull String userId, @NotNull LocalDate date, @NotNull Continuation<? super Unit> continuation);

    Object getDailyLoginEntity(@NotNull String userId, @NotNull Continuation<? super DailyLoginEntity> continuation);

    @NotNull
    Pair<Flow<PagingData<BenefitPointEntity>>, StateFlow<PagingResult>> getBlockUsersPaged(int userId, int pageSize);

    @NotNull
    Single<Unit> saveUserToDao(@NotNull UserEntity entity);

    /** Sets the uploaded object key as the user's profile photo. */
    @NotNull
    Single<UserPhotoEntity> updateUserPhotos(@NotNull String imageKey);

    @NotNull
    Flow<Boolean> followUser(int followId);

    @NotNull
    Flow<List<FollowingEntity>> getFollowers();

    @NotNull
    Flow<ChangePasswordResult> changePassword(@NotNull String currentEncryptedPassword, @NotNull String newEncryptedPassword);

    @NotNull
    Flow<Unit> agreeEventBenefit();

    Object getOptionalPolicy(@NotNull String optionalPolicyCode, @NotNull Continuation<? super OptionalPolicyEntity> continuation);

    Object getUserOptionalPolicies(@NotNull Continuation<? super List<OptionalPolicyEntity>> continuation);

    Object getUserStats(@NotNull Continuation<? super Flow<UserStatsEntity>> continuation);

    /** The ingredients of one favorite-ingredient folder, read once per collection. */
    @NotNull
    Flow<List<FavoriteIngredientEntity>> observeFolderIngredients(int folderId);

    /** The signed-in user's review count, read once per collection. */
    @NotNull
    Flow<Integer> observeItemCount();

    @NotNull
    Single<MyInfoEntity> fetchMyInfo();

    Object getMyInfoWithVisitTime(@NotNull Continuation<? super Flow<MyInfoEntity>> continuation);

    @NotNull
    Single<Boolean> checkUserStatus();

    @NotNull
    Single<PointPresetResultEntity> getPointPreset(int presetId);

    @NotNull
    Single<UpdateAvailability> checkAppUpdate(int versionCode);

    /** Records now as the time the user last opened an event winning. */
    Object setLastWinningMillis(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Boolean> unfollowUser(int followId);

    Object isOptionalPolicyPopupSkipped(@NotNull Continuation<? super Boolean> continuation);

    Object isEventBenefitPopupSkipped(@NotNull Continuation<? super Boolean> continuation);

    Object setOptionalPolicyPopupSkipped(boolean isSkip, @NotNull Continuation<? super Unit> continuation);

    Object setEventBenefitPopupSkipped(boolean isSkip, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Single<List<ProfileInfoEntity>> getUserOptions();

    @NotNull
    Flow<Result> createFolder(@NotNull String name);

    @NotNull
    Flow<app.result.Result> deleteFolder(int folderId);

    @NotNull
    Flow<List<ListItem>> getMyNews(int offset);
}
