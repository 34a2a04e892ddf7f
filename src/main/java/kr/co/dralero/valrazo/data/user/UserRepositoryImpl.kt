/*
 * Implements the user repository on top of two remote APIs, the local user and blocked-user
 * tables, SharedPreferences and two DataStores. Remote calls come in three styles: RxJava Singles
 * moved to the IO scheduler, cold Flows run on the injected dispatcher, and suspend functions that
 * wrap withContext. Most of them unwrap the response envelope with checkNotNull, so a missing data
 * body surfaces as an IllegalStateException. Local table writes are fire-and-forget Singles
 * subscribed on the IO thread, with errors sent to errorConsumer. Preference flags such as the
 * last event-winning click and the coupon-box check are read back by getUserStats, so their
 * setters change the badges only on the next stats load.
 */
package kr.co.dralero.valrazo.data.user

import app.product.model.UpdateAvailability
import app.user.FavoriteIngredientEntity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.envelope.ErrorResponse
import api.valrazo.ValrazoApi
import api.valrazo.ShopApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import request.UserBlockRequest
import app.commerce.CommerceSummary
import app.common.CryptoUtils
import app.dao.BlockedUserEditor
import app.dao.UserEditor
import app.dto.ChangePasswordRequest
import app.dto.DailyLoginDto
import app.dto.FavoriteProductFolderRequest
import app.dto.FollowUserRequest
import app.dto.MyInfoRequest
import app.dto.PatchRequestMyInfo
import app.dto.UserDailyLoginDto
import app.dto.UserPointDto
import app.notification.Result
import app.remote.CreateFolderRequest
import app.remote.model.QuestionCategoryInfo
import app.remote.model.ProductRequestHistory
import app.remote.model.QuestionRequest
import app.remote.model.UpdateUserPhotoBody
import app.remote.WithdrawRequest
import app.remote.UserRepository
import app.rx.errorConsumer
import app.scheduling.subscribeOnIoThread
import app.scheduling.observeOnMainThread
import app.status.EmailCheckResult
import app.status.SignUpRequestEntity
import app.status.UnavailableAccount
import app.user.ChangePasswordResult
import app.user.DailyLoginEntity
import app.user.DatabaseUserEntity
import app.user.EventBenefitAgreement
import app.user.MyInfoEntity
import app.user.RegisterState
import app.user.RequestMyInfoEntity
import app.user.RequestPatchMyInfoEntity
import app.user.UserEntity
import app.user.UserProfileUpdate
import app.user.UserStatsEntity
import app.user2.BlockedUser
import app.user2.UserProfile
import dto.OptionalPolicyAgreementRequest
import app.signin.NicknameCheckRequest
import app.signin.OldUserForm
import auth.PasswordResetRequest
import app.signin.SignInRequest
import auth.BabyAge
import auth.EmailCheckError
import auth.RegisterType
import auth.SignUpRequest
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import app.product2.PagingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import dto.SessionReportRequest
import kr.co.dralero.valrazo.data.mypage.MyPageDataStore
import kr.co.dralero.valrazo.data.mypage.OptionalPoliciesDataStore
import kr.co.dralero.valrazo.data.user.datasource.UserPagingSource
import retrofit2.HttpException
import timber.log.Timber

/**
 * Every dependency is injected. The SharedPreferences instance holds the keys in the companion
 * object, and ioDispatcher is the dispatcher every Flow and withContext call here is moved to.
 */
class UserRepositoryImpl @Inject constructor(
  @ApplicationContext private val context: Context,
  private val webservice: ValrazoApi,
  private val commerceWebService: ShopApi,
  private val userDao: UserEditor,
  private val sharedPreferences: SharedPreferences,
  private val blockUserDao: BlockedUserEditor,
  private val userDataManager: UserDataManager,
  private val optionalPoliciesDataStore: OptionalPoliciesDataStore,
  private val myPageDataStore: MyPageDataStore,
  private val ioDispatcher: CoroutineDispatcher,
) : UserRepository {

  /**
   * SharedPreferences keys. They are read and written only by this class's methods, and renaming
   * one orphans the value already stored under the old key.
   */
  companion object {
    private const val PREF_LAST_EVENT_WINNING = "lastEventWinningClickedMillis"
    private const val PREF_COUPON_BOX_CHECK = "couponBoxCheck"
    private const val PREF_NOTICE_POPUP = "NoticePopupDoNotShowAgain"
    private const val PREF_DAILY_LOGIN = "dailyLogin"
    private const val PREF_LAST_SIGN_IN = "lastSignInRegisterType"
  }

  /**
   * These three accessors read the table's current user synchronously, so they return null when no
   * user is stored.
   */
  override fun getUserId(): String? = currentUser()?.userId
  override fun getUserNickname(): String? = currentUser()?.nickName
  override fun getUserEmail(): String? = currentUser()?.email

  override fun currentUser(): UserProfile? = userDao.userState

  fun getUserLiveData() = userDao.userLiveData

  /**
   * Returns 0 when the winning badge was never opened, so any winning within the time window
   * counts as new in getUserStats.
   */
  fun getLastEventWinningMillis(): Long {
    return sharedPreferences.getLong(PREF_LAST_EVENT_WINNING, 0L)
  }

  fun isNoticePopupHidden(): Boolean {
    return sharedPreferences.getBoolean(PREF_NOTICE_POPUP, false)
  }

  fun isCouponBoxChecked(): Boolean {
    return sharedPreferences.getBoolean(PREF_COUPON_BOX_CHECK, false)
  }

  fun clearNoticePopupFlag() {
    sharedPreferences.edit { remove(PREF_NOTICE_POPUP) }
  }

  fun markCouponBoxChecked() {
    sharedPreferences.edit { putBoolean(PREF_COUPON_BOX_CHECK, true) }
  }

  fun saveRegisterType(registerType: RegisterType) {
    sharedPreferences.edit {
      putString(PREF_LAST_SIGN_IN, registerType.value)
    }
  }

  fun loadRegisterTypeFromPrefs(): RegisterType? {
    val raw = sharedPreferences.getString(PREF_LAST_SIGN_IN, null) ?: return null
    // Maps the stored string back through each entry's value. An unknown or renamed value gives
    // null instead of throwing, and the map is rebuilt on every call.
    return RegisterType.entries.associateBy { it.value }[raw]
  }

  /**
   * Returns Idle both when nothing is stored and when reading or converting the stored type
   * throws.
   */
  override fun getLastRegisterState(): RegisterState {
    return try {
      val registerType = loadRegisterTypeFromPrefs()
      if (registerType != null) RegisterState.Success(registerType.toEntity()) else RegisterState.Idle
    } catch (e: Exception) {
      RegisterState.Idle
    }
  }

  // Moves a user stored as JSON in the old preferences into the caller's hands and clears it
  fun migrateUserFromPreferences(onSuccess: () -> Unit, onFail: () -> Unit): UserProfile? {
    // Returns null without calling either callback when no JSON is stored. The JSON is cleared
    // before parsing, so it is read at most once; on a syntax error onFail runs, the error is
    // logged and null is returned.
    val userJson = userDataManager.getUserJson() ?: return null
    var user: UserProfile? = null
    userDataManager.clearUserJson()
    try {
      user = GsonBuilder()
        .registerTypeAdapter(UserProfile::class.java, UserDeserializer())
        .create()
        .fromJson(userJson, UserProfile::class.java)
      onSuccess()
    } catch (e: JsonSyntaxException) {
      onFail()
      Timber.e(e)
    }
    // This is logged on every path that reaches this line, success or failure, as a marker that
    // preferences still held a user.
    Timber.e(Exception("SharedPreferences hold UserInfo."))
    return user
  }

  override fun observeEventBenefit(): Flow<EventBenefitAgreement> = flow {
    val policies = checkNotNull(webservice.getOptionalPolicies().data)
    // If the server's list has no entry with this code, the user counts as not agreed (false). An
    // envelope without data throws instead.
    val isAgreed = policies.firstOrNull { it.optionalPolicyCode == "is_event_benefit_agreed" }?.isAgreed ?: false
    emit(EventBenefitAgreement(isAgreed))
  }.flowOn(ioDispatcher)

  override fun agreeEventBenefit(): Flow<Unit> = flow {
    webservice.updateOptionalPolicy(
      "is_event_benefit_agreed",
      OptionalPolicyAgreementRequest("is_event_benefit_agreed", true),
    )
    emit(Unit)
  }.flowOn(ioDispatcher)

  /**
   * Returns true whenever the request does not throw; a failed request propagates its exception
   * instead of returning false.
   */
  override suspend fun updateOptionalPolicy(optionalPolicyCode: String, isAgreed: Boolean): Boolean {
    withContext(ioDispatcher) {
      webservice.updateOptionalPolicy(optionalPolicyCode, OptionalPolicyAgreementRequest(optionalPolicyCode, isAgreed))
    }
    return true
  }

  /**
   * Only the network call runs on ioDispatcher. The null check and toModel run on the caller's
   * context.
   */
  override suspend fun getOptionalPolicy(optionalPolicyCode: String) =
    checkNotNull(
      withContext(ioDispatcher) { webservice.getOptionalPolicy(optionalPolicyCode) }.data,
    ).toModel()

  override suspend fun getUserOptionalPolicies() = withContext(ioDispatcher) {
    checkNotNull(webservice.getOptionalPolicies().data).map { it.toModel() }
  }

  override suspend fun setOptionalPolicyPopupSkipped(isSkip: Boolean) {
    withContext(ioDispatcher) { optionalPoliciesDataStore.setOptionalPolicyPopupSkipped(isSkip) }
  }

  override suspend fun setEventBenefitPopupSkipped(isSkip: Boolean) {
    withContext(ioDispatcher) { optionalPoliciesDataStore.setEventBenefitPopupSkipped(isSkip) }
  }

  override suspend fun isOptionalPolicyPopupSkipped() = withContext(ioDispatcher) {
    optionalPoliciesDataStore.isOptionalPolicyPopupSkipped()
  }

  override suspend fun isEventBenefitPopupSkipped() = withContext(ioDispatcher) {
    optionalPoliciesDataStore.isEventBenefitPopupSkipped()
  }

  /**
   * Reads the user list on the IO thread, then hops to the main thread through a second Single so
   * that block always runs on main.
   */
  fun loadUsers(block: (List<UserProfile>) -> Unit) {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> {
        val users = userDao.userList
        Single.just(Unit)
          .observeOnMainThread()
          .subscribe(Consumer<Unit> { block(users) }, errorConsumer())
      }, errorConsumer())
  }

  fun clearUsers() {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> { userDao.clearUser() }, errorConsumer())
  }

  /**
   * The five methods from here on only schedule the local change and return at once, so a caller
   * cannot tell when the write has landed.
   */
  fun saveBlockUsersLocal(list: List<BlockedUser>) {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> { blockUserDao.setBlockedUsers(list) }, errorConsumer())
  }

  fun unblockUserLocal(blockUser: BlockedUser) {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> { blockUserDao.removeBlockedUser(blockUser) }, errorConsumer())
  }

  fun blockUserLocal(blockUser: BlockedUser) {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> { blockUserDao.updateBlockedUser(blockUser) }, errorConsumer())
  }

  fun clearBlockedUsers() {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> { blockUserDao.clearBlockedUsers() }, errorConsumer())
  }

  fun getBlockedUser(userId: Int) = blockUserDao.getBlockedUser(userId)

  fun getAllBlockUsers() = blockUserDao.all

  /**
   * Returns an empty list when nothing has been stored yet; otherwise the stored JSON is parsed by
   * UserDailyLoginDto.parseList.
   */
  fun loadDailyLogins(): List<UserDailyLoginDto> {
    val raw = sharedPreferences.getString(PREF_DAILY_LOGIN, null)
    if (raw != null) {
      UserDailyLoginDto.parseList(raw).let { return it }
    }
    return emptyList()
  }

  /**
   * Read-modify-write of the whole stored list. A positive daysSince result restarts the count at
   * 1, and zero or a negative result adds one: a stored count of 3 with daysSince returning 0
   * becomes 4. An unknown userId is appended with count 1, and the list is saved back as one JSON
   * string.
   */
  override suspend fun updateDailyLogin(userId: String, date: LocalDate) {
    val loginList = loadDailyLogins().toMutableList()
    val index = loginList.indexOfFirst { it.userId == userId }
    if (index >= 0) {
      val user = loginList[index]
      val since = user.dailyLogin.daysSince(date)
      val updated = if (since > 0) {
        user.copy(dailyLogin = user.dailyLogin.copy(date.toString(), 1))
      } else {
        user.copy(dailyLogin = user.dailyLogin.copy(date.toString(), user.dailyLogin.dailyLoginCount + 1))
      }
      loginList[index] = updated
    } else {
      loginList.add(
        UserDailyLoginDto(
          userId = userId,
          dailyLogin = DailyLoginDto(
            loginDate = date.toString(),
            dailyLoginCount = 1,
          ),
        )
      )
    }
    sharedPreferences.edit { putString(PREF_DAILY_LOGIN, UserDailyLoginDto.toJson2(loginList)) }
  }

  /**
   * Returns null when the user has no entry in the stored daily-login list.
   */
  override suspend fun getDailyLoginEntity(userId: String): DailyLoginEntity? {
    return loadDailyLogins()
      .firstOrNull { it.userId == userId }?.dailyLogin?.toModel()
  }

  override fun observeFolderIngredients(folderId: Int): Flow<List<FavoriteIngredientEntity>> = flow {
    emit(checkNotNull(webservice.getFavoriteIngredients(folderId).data).map { it.toModel() })
  }.flowOn(ioDispatcher)

  // HasItemsFlowUseCase: whether the user has written a review yet
  override fun observeItemCount(): Flow<Int> = flow {
    emit(checkNotNull(webservice.getUserStats().data).reviewCount)
  }.flowOn(ioDispatcher)

  /**
   * Both stats calls run one after the other, and either one lacking data fails the flow before
   * anything is emitted.
   */
  override suspend fun getUserStats() = flow {
    val userStats = webservice.getUserStats().data
    val commerceStats = commerceWebService.fetchMyStats().data
    checkNotNull(userStats)
    checkNotNull(commerceStats)
    // The server time has no zone, so "Z" is appended and it is read as UTC.
    val lastWinningInstant = userStats.eventWinningAt?.let { Instant.parse(it + "Z") }
    // A winning from the last seven days that was not opened yet
    val hasNewEventWinning = lastWinningInstant != null &&
      (Clock.System.now() - lastWinningInstant).inWholeDays <= 7L &&
      getLastEventWinningMillis() < lastWinningInstant.toEpochMilliseconds()
    val result = UserStatsEntity(
      userStats.followerCount,
      userStats.followeeCount,
      userStats.photoReviewPointDescription,
      userStats.shoppingReviewPointDescription,
      userStats.reviewCount,
      userStats.favoriteProductCount,
      userStats.favoriteBrandCount,
      userStats.favoriteIngredientCount,
      userStats.scrapBeautyonReviewCount,
      userStats.productRequestCount,
      hasNewEventWinning,
      userStats.wishedEventCount,
      userStats.subscribingEditorCount,
      userStats.isProfileFilled,
      wishedGoodsCount = commerceStats.wishedGoodsCount,
      downloadedCouponCount = commerceStats.downloadedCouponCount,
      pointBalance = commerceStats.pointBalance,
      hasNewCoupon = !isCouponBoxChecked(),
      inProgressOrderGoodsCount = commerceStats.inProgressOrderGoodsCount,
    )
    emit(result)
  }

  // ObserveUserAccessUseCase: the signed-in user's point balance on the shopping server
  fun observeUserProfile(): Flow<UserPointDto> = flow {
    emit(checkNotNull(commerceWebService.fetchMyPoint().data))
  }.flowOn(ioDispatcher)

  /**
   * Fails with an IllegalStateException if the shopping server returns no stats body.
   */
  override suspend fun getCommerceSummary(): CommerceSummary {
    val stats = checkNotNull(commerceWebService.fetchMyStats().data)
    return CommerceSummary(stats.pointBalance, stats.downloadedCouponCount)
  }

  override fun updateUserPhotos(imageKey: String) =
    webservice.updateUserPhoto(UpdateUserPhotoBody(imageKey))
      .subscribeOnIoThread()
      .map { checkNotNull(it.data).toUserPhoto() }

  override fun updateUserInfo(request: RequestPatchMyInfoEntity): Single<MyInfoEntity> {
    return webservice.patchUserInfo(PatchRequestMyInfo.fromEntity(request))
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.toModel() }
  }

  override suspend fun updateMyInfo(request: RequestMyInfoEntity) = withContext(ioDispatcher) {
    val response = webservice.updateMyInfo(MyInfoRequest.fromEntity(request)).await()
    checkNotNull(response.data).toModel()
  }

  override fun fetchMyInfo(): Single<MyInfoEntity> {
    return webservice.getMyInfo()
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.toModel() }
  }

  override fun getMyInfo(): Flow<MyInfoEntity> = flow {
    val response = webservice.fetchMyInfo()
    emit(checkNotNull(response.data).toModel())
  }.flowOn(ioDispatcher)

  /**
   * hasNewActivity is always forced to false here. lastVisitedMillis is the DataStore's first
   * emission, so the flow waits for that value before it emits.
   */
  override suspend fun getMyInfoWithVisitTime() = flow {
    val myInfo = checkNotNull(webservice.fetchMyPageInfo().data).toModel()
    emit(
      myInfo.copy(
        hasNewActivity = false,
        lastVisitedMillis = myPageDataStore.lastVisitedMillis().first(),
      )
    )
  }.flowOn(ioDispatcher)

  override suspend fun saveMyPageVisited() {
    withContext(ioDispatcher) { myPageDataStore.saveVisitedTime() }
  }

  override fun signUp(request: SignUpRequestEntity) =
    webservice.signUp(SignUpRequest.fromEntity(request))
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.toEntity(request) }
      .onErrorResumeNext { error: Throwable -> Single.error(error) }

  /**
   * Failures do not reach the subscriber as errors: every throwable, including a missing body,
   * becomes an EmailCheckResult through toApiError.
   */
  override fun checkEmail(email: String) =
    webservice.checkEmail(email)
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.toEntity() }
      .onErrorResumeNext { throwable: Throwable -> Single.just(toApiError(throwable)) }

  // Whether the user passed identity verification; a missing body fails the Single.
  override fun checkUserStatus(): Single<Boolean> {
    return webservice.getUserStatus()
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.isVerified }
  }

  /**
   * A missing list becomes an empty list instead of an error.
   */
  override fun getUserOptions() =
    webservice.getUserInfoList()
      .subscribeOnIoThread()
      .map { it.data.orEmpty() }
      .map { list -> list.map { it.toProfileInfo() } }

  override fun getPointPreset(presetId: Int) =
    webservice.getPointPreset(presetId)
      .subscribeOnIoThread()
      .map { checkNotNull(it.data) }
      .map { it.toModel() }

  /**
   * Wraps the Play Core update task in a Single. A task failure errors the Single, and on success
   * the mapper receives the version code and the emitter to finish it.
   */
  override fun checkAppUpdate(versionCode: Int): Single<UpdateAvailability> {
    val single = Single.create<UpdateAvailability> { emitter ->
      AppUpdateManagerFactory.create(context).appUpdateInfo
        .addOnSuccessListener { info -> AppUpdateInfoMapper(versionCode, emitter)(info) }
        .addOnFailureListener { emitter.onError(it) }
    }
    return single.subscribeOnIoThread()
  }

  /**
   * Any successful response maps to true; HTTP failures reach the subscriber as errors.
   */
  fun withdrawAccount(reason: String): Single<Boolean> {
    return webservice.withdraw(WithdrawRequest(reason))
      .subscribeOn(Schedulers.io())
      .map { true }
  }

  /**
   * Only HTTP 400 and 409 are decoded; every other throwable, a missing or unparsable error body,
   * or a missing expected field gives Unknown. Inside the try, checkNotNull failures and Gson
   * errors are caught and also give Unknown. Reading errorBody consumes it, so it can be read only
   * once.
   */
  fun toApiError(e: Throwable): EmailCheckResult {
    return try {
      val httpException = (e as? HttpException)?.takeIf { it.code() in listOf(400, 409) }
        ?: return EmailCheckResult.Unknown(e)
      val errorBody = httpException.response()?.errorBody()?.string()
      val response: ErrorResponse<Any, EmailCheckError>? = errorBody?.let {
        Gson().fromJson(it, object : TypeToken<ErrorResponse<Any, EmailCheckError>>() {}.type)
      }
      if (response == null) {
        EmailCheckResult.Unknown(e)
      } else {
        when (httpException.code()) {
          400 -> {
            // A 400 response carries the message of the first email error.
            val email = checkNotNull(response.errors?.email?.firstOrNull())
            EmailCheckResult.InvalidEmail(email.message)
          }
          409 -> {
            // A 409 response needs a registerType in its errors; without one the catch below
            // returns Unknown.
            val accountType = checkNotNull(response.errors?.registerType?.toEntity())
            val message = response.meta.message
            // error code 60052 is reported as an unavailable account
            val resultType = if (response.meta.code == 60052) UnavailableAccount else accountType
            EmailCheckResult.AlreadyRegistered(message, resultType)
          }
          else -> EmailCheckResult.Unknown(e)
        }
      }
    } catch (exception: Exception) {
      EmailCheckResult.Unknown(e)
    }
  }

  /**
   * Returns the paging flow together with a read-only view of the shared state, which starts at
   * PagingResult(0, null). The initial load matches pageSize, and the next page is fetched when
   * the last item is reached (prefetch distance 1).
   */
  override fun getBlockUsersPaged(userId: Int, pageSize: Int) = run {
    val state = MutableStateFlow(PagingResult(0, null))
    val pager = Pager(
      config = PagingConfig(pageSize = pageSize, prefetchDistance = 1, initialLoadSize = pageSize),
      pagingSourceFactory = { UserPagingSource(webservice, userId, state) },
    )
    // The pager's factory builds a new source on every call (a refresh needs one), and each
    // reports into the one state returned here.
    pager.flow to state.asStateFlow()
  }

  /**
   * Reads the stored user and then sends its userId with the new nickname. If the stored-user
   * Single fails, no request is made.
   */
  fun changeNickname(nickname: String) =
    userDao.user
      .subscribeOn(Schedulers.io())
      .flatMap { user ->
        updateNickname(user.userId, nickname)
          .subscribeOn(Schedulers.io())
      }

  fun updateNickname(userId: String?, nickname: String) =
    webservice.updateNickname(NicknameCheckRequest(nickname, userId))
      .subscribeOn(Schedulers.io())

  /**
   * Copies the stored user with the profile fields from the update, keeping its id and session.
   * Completes with Unit once setUser has returned.
   */
  override fun updateUser(user: UserProfileUpdate): Single<Unit> {
    return userDao.user
      .subscribeOnIoThread()
      .flatMap {
        userDao.setUser(
          it.copy(
            nickName = user.nickname,
            birthYear = user.birthYear,
            gender = user.gender,
            skinType = user.skinType,
            skinTroubles = user.skinTroubles,
            profileImageUrl = user.profileImageUrl,
            email = user.email,
            registerType = user.registerType,
          )
        )
        Single.just(Unit)
      }
  }

  fun fetchProductRequests(): Single<List<ProductRequestHistory>> {
    return webservice.getProductRequests()
      .subscribeOn(Schedulers.io())
      .map { checkNotNull(it.data) }
  }

  @Suppress("UNCHECKED_CAST")
  fun fetchQuestionCategories(): Single<List<QuestionCategoryInfo>> {
    // No subscribeOn is set, so the request runs on whatever scheduler the caller subscribes on.
    return webservice.getQuestionCategories()
      .map { QuestionCategoriesExtractor(it) as List<QuestionCategoryInfo> }
  }

  /**
   * The response value is dropped; only success or failure reaches the caller.
   */
  fun submitQuestion(question: QuestionRequest): Completable {
    return webservice.postQuestion(question)
      .subscribeOn(Schedulers.io())
      .doOnSuccess { }
      .toCompletable()
  }

  /**
   * Any failure is logged and ends the flow without emitting, so collectors see either one true or
   * nothing.
   */
  override fun reportSession(uuid: String, sessionId: String, action: String?, appVersion: String): Flow<Boolean> = flow {
    val response = webservice.reportSession(
      SessionReportRequest(uuid, sessionId, action, appVersion)
    )
    checkNotNull(response.data)
    emit(true)
  }.catch { Timber.e(it) }.flowOn(ioDispatcher)

  override fun fetchUserByUserId(userId: String) =
    webservice.getUserById(userId)
      .subscribeOn(Schedulers.io())

  fun loginWithEmail(
    email: String,
    password: String?,
    thirdPartyUserId: String?,
    registerType: RegisterType,
  ) = run {
    // A signature is computed only for EMAIL sign-in with a non-empty thirdPartyUserId.
    val request = SignInRequest(
      registerType = registerType.value,
      email = email,
      signature = if (RegisterType.EMAIL == registerType && !thirdPartyUserId.isNullOrEmpty()) {
        CryptoUtils.hmacSha256Hex(
          email,
          thirdPartyUserId,
        )
      } else {
        null
      },
      thirdPartyUserId = password,
    )

    // The response is converted with the email, password and register type passed in, for the
    // caller to use.
    webservice.signIn(request)
      .subscribeOn(Schedulers.io())
      .map { it.toResult(email, password, registerType) }
  }

  fun requestPasswordReset(email: String) =
    webservice.resetPassword(PasswordResetRequest(email))
      .subscribeOn(Schedulers.io())
      .map { checkNotNull(it.data) }

  /**
   * Storing the current time hides the winning badge for every winning at or before now, as
   * checked in getUserStats.
   */
  override suspend fun setLastWinningMillis() {
    withContext(ioDispatcher) {
      sharedPreferences.edit { putLong(PREF_LAST_EVENT_WINNING, System.currentTimeMillis()) }
    }
  }

  override suspend fun signOut() {
    webservice.signOut()
  }

  // The my page's "delete profile photo": the user goes back to the default photo.
  suspend fun deleteUserPhoto() {
    webservice.deleteUserPhoto()
  }

  /**
   * The skin-trouble list starts with the skin type code followed by the target codes: skin type 2
   * with targets [5, 7] gives [2, 5, 7]. The arguments to MyInfoRequest are positional, so their
   * order must match its constructor.
   */
  fun updateOldUserInfo(oldUserForm: OldUserForm, gender: String?) = run {
    val skinTroubles = ArrayList<Int>()
    skinTroubles.add(oldUserForm.getSkinTypeCode())
    skinTroubles.addAll(oldUserForm.getTargetCodes())
    val request = MyInfoRequest(
      oldUserForm.nickname.orEmpty(),
      gender,
      oldUserForm.baby == BabyAge.ANSWER_YES,
      oldUserForm.birthYear,
      skinTroubles,
    )
    webservice.updateMyInfo(request)
      .subscribeOn(Schedulers.io())
      .map { it.data != null }
      .map(PairWithUserFormFunction(oldUserForm, gender.orEmpty())::invoke)
  }

  /**
   * Saves the user on the IO thread, then runs block on the main thread if one is given. After
   * that it refreshes the local blocked-user list from the server.
   */
  fun saveUserAndRefresh(user: UserProfile, block: (() -> Unit)? = null) {
    Single.just(Unit)
      .subscribeOnIoThread()
      .subscribe(Consumer<Unit> {
        userDao.setUser(user)
        if (block != null) {
          Single.just(Unit)
            .observeOnMainThread()
            .subscribe(Consumer<Unit> { block() }, errorConsumer())
        }
        // userId must parse as an Int here. The fetch's result and errors are dropped.
        fetchFolderUsers(user.userId.toInt()).subscribe({ }, { })
      }, errorConsumer())
  }

  /**
   * Runs on the IO thread and fails if no user is signed in.
   */
  override fun saveUserToDao(entity: UserEntity): Single<Unit> {
    return Single.fromCallable {
      // The entity is the onboarding profile (no id or session): it is written over the signed-in
      // user, which keeps its id, session and account fields.
      val user = checkNotNull(currentUser()).copy(
        nickName = entity.nickName,
        age = entity.age,
        gender = entity.gender,
        skinType = entity.skinType,
        baby = entity.baby,
        atopy = entity.atopy,
        trouble = entity.trouble,
        sensitive = entity.sensitive,
      )
      userDao.setUser(user)
    }.subscribeOnIoThread()
  }

  // SaveUserUseCase: the signed-up user, in the columns of the local user table
  override fun saveUser(user: DatabaseUserEntity): Single<Unit> {
    // UserProfile is built positionally, so these arguments must stay in its constructor's order.
    val profile = UserProfile(
      user.userId,
      user.sessionId,
      user.nickName,
      user.age,
      user.gender,
      user.skinType,
      user.baby,
      user.atopy,
      user.trouble,
      user.sensitive,
    )
    return Single.fromCallable { userDao.setUser(profile) }.subscribeOnIoThread()
  }

  /**
   * A non-null result is also written to the local table asynchronously, and the response data
   * (possibly null) is returned without waiting for that write.
   */
  fun blockUser(userId: Int, blockRequest: UserBlockRequest): Single<BlockedUser?> {
    return webservice.blockUser(userId, blockRequest)
      .subscribeOn(Schedulers.io())
      .map { response ->
        response.data?.let { blockUserLocal(it) }
        response.data
      }
  }

  fun unblockUser(userId: Int, blockedUserId: Int): Single<BlockedUser?> {
    return webservice.unblockUser(userId, blockedUserId)
      .subscribeOn(Schedulers.io())
      .map { response ->
        response.data?.let { blockUserDao.getBlockedUser(blockedUserId).toMaybe().onErrorComplete().blockingGet()?.let(::unblockUserLocal) }
        response.data
      }
  }

  /**
   * A non-null list replaces the local blocked-user list asynchronously and is returned as is;
   * null data is passed on as null with no local change.
   */
  fun fetchFolderUsers(folderId: Int): Single<List<BlockedUser>?> {
    return webservice.getBlockUsers(folderId)
      .subscribeOn(Schedulers.io())
      .map { response ->
        response.data?.let {
          saveBlockUsersLocal(it)
          it
        }
      }
  }

  /**
   * Uses the stored user's id for the event request, so this fails if no user is stored.
   */
  fun applyEvent(eventIndex: String, deviceId: String, applicationId: String) =
    userDao.user
      .subscribeOn(Schedulers.io())
      .flatMap { user -> webservice.applyEvent(eventIndex, user.userId, deviceId, applicationId) }

  /**
   * Failures are logged and end the flow without emitting.
   */
  override fun createFolder(name: String) = flow {
    val response = webservice.createFolder(CreateFolderRequest(name))
    emit(checkNotNull(response.data).toModel())
  }.catch { Timber.e(it) }.flowOn(ioDispatcher)

  fun renameFolder(folderId: Int, name: String) = flow {
    val response = webservice.renameFolder(
      folderRequest = FavoriteProductFolderRequest(name),
      folderId = folderId,
    )
    emit(checkNotNull(response.data).toModel())
  }.catch { Timber.e(it) }

  /**
   * Emits Success once the delete call returns; a failure is logged and the flow ends empty.
   */
  override fun deleteFolder(folderId: Int): Flow<app.result.Result> = flow {
    webservice.deleteFolder(folderId)
    emit(app.result.Result.Success)
  }.catch { Timber.e(it) }.flowOn(ioDispatcher)

  override fun getFavoriteProducts(folderId: Int) = flow {
    val response = webservice.getFolderProducts(folderId)
    emit(checkNotNull(response.data).map { it.toProduct() })
  }.flowOn(ioDispatcher)

  override fun followUser(followId: Int): Flow<Boolean> = flow {
    val response = webservice.followUser(FollowUserRequest(followId))
    checkNotNull(response.data)
    emit(true)
  }.flowOn(ioDispatcher)

  override fun unfollowUser(followId: Int): Flow<Boolean> = flow {
    val response = webservice.unfollowUser(followId)
    checkNotNull(response.data)
    emit(true)
  }.flowOn(ioDispatcher)

  override fun getFollowers() = flow {
    val response = webservice.getFollowers()
    emit(checkNotNull(response.data).map { it.toDomain() })
  }.flowOn(ioDispatcher)

  override fun getMyNews(offset: Int) = flow {
    val response = webservice.getMyNews(offset)
    emit(checkNotNull(response.data).map { it.toMyNews() })
  }.flowOn(ioDispatcher)

  /**
   * With no stored user it emits 0 and makes no request. The count is read directly from the
   * response, not from a data envelope.
   */
  override fun getFollowerCount(): Flow<Int> = flow {
    val userId = getUserId()
    if (userId == null) {
      emit(0)
      return@flow
    }
    emit(webservice.getFollowerCount(userId).count)
  }

  /**
   * A failure is logged, then handed to HttpErrorMapper together with this flow's collector.
   */
  override fun changePassword(currentEncryptedPassword: String, newEncryptedPassword: String): Flow<ChangePasswordResult> = flow<ChangePasswordResult> {
    val response = webservice.changePassword(
      ChangePasswordRequest(
        newEncryptedPassword = newEncryptedPassword,
        currentEncryptedPassword = currentEncryptedPassword,
      )
    )
    checkNotNull(response.data)
    emit(ChangePasswordResult.Success)
  }.catch { Timber.e(it); HttpErrorMapper(this, it) }.flowOn(ioDispatcher)

  /**
   * The response goes through ToIdListFunction, so its result type is whatever that function
   * returns.
   */
  fun fetchNotificationSettings(enabled: Boolean) =
    webservice.getNotificationSettings(enabled)
      .subscribeOn(Schedulers.io())
      .map { ToIdListFunction()(it) }

  /**
   * Missing data becomes an empty list instead of an error, as does fetchEvents below.
   */
  fun fetchNotificationList() =
    webservice.getNotifications()
      .subscribeOn(Schedulers.io())
      .map { it.data.orEmpty() }

  fun fetchUserInfoList() =
    webservice.getUserInfoList()
      .subscribeOn(Schedulers.io())

  fun fetchEvents() =
    webservice.getEvents()
      .subscribeOn(Schedulers.io())
      .map { it.data.orEmpty() }

  fun fetchUserGroups() =
    webservice.getUserGroups()
      .subscribeOn(Schedulers.io())
      .map { checkNotNull(it.data) }
}
