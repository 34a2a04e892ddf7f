/*
 * Backs an event application form: it loads the event, any earlier entry and the saved delivery
 * address into LiveData, and the screen binds to and edits those fields. validateForm checks the
 * fields in a fixed order and publishes the first failure, and both submit paths run it before
 * making any network call. Every repository call shows loading while it runs, switches to the main
 * thread before results touch LiveData, and is added to disposables. eventId must be set before
 * any load or submit, because every event call sends it.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.category.selection.EventApplied
import app.telvivex.DeliveryAddress
import app.telvivex.DeliveryAddress.DeliveryAddressField
import app.event.content.EventContent
import app.event.content.EventOption
import app.event.content.EventStatus
import app.event.content.EventType
import app.event.content.SnsInfo
import kr.co.dralero.valrazo.R
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.domain.user.usecase.FetchUserProfileUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.InputValidator.MaxLengthRule
import kr.co.dralero.valrazo.presentation.util.InputValidator.NotBlankRule
import kr.co.dralero.valrazo.presentation.util.InputValidator.RegexRule
import kr.co.dralero.valrazo.presentation.util.InputValidator.ValidationResult
import kr.co.dralero.valrazo.presentation.util.ResourceProvider

@HiltViewModel
class EventFormViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val shoppingRepository: ShoppingRepositoryImpl2,
    private val resourceProvider: ResourceProvider,
    private val userIdUseCase: GetUserNameUseCase,
    private val getUserAuthentication: FetchUserProfileUseCase
) : LoadingViewModel() {

    /**
     * Sent as the event index by every event repository call; with no assignment, those calls
     * receive 0.
     */
    var eventId: Int = 0

    var limit: Int? = null

    // 0은 값이 없는 것으로 처리
    val effectiveLimit: Int?
        get() = limit.takeIf { it != 0 }

    /**
     * Records which delivery field failed the last shipping check, so the screen can point at it;
     * only validateShippingFields and validateForm change it.
     */
    var selectedField: DeliveryAddressField? = null
        private set
    // 회원 입력 정보
    val recipientName = MutableLiveData<String?>()          // 수령인
    val addressDetail = MutableLiveData<String?>()          // 나머지 주소
    val zipCode = MutableLiveData<String?>()                // 우편번호
    val address = MutableLiveData<String?>()                // 배송지
    /**
     * Held as separate parts and joined with hyphens through phoneNumberJoined for validation and
     * submission.
     */
    val phoneNumberParts = MutableLiveData<List<String>?>() // 휴대전화

    // 개인정보 활용 동의
    val agreementChecked = MutableLiveData(false)
    // 선택형 개인정보 활용 동의
    val marketingAgreementState = MutableLiveData(false)
    /**
     * Set by loadEventCoupon when the category index is 3 or 22; while true, validateForm also
     * requires marketingAgreementState to be true.
     */
    val marketingAgreed = MutableLiveData(false)

    /**
     * Checks recipient, cellphone, zip code, address and detail address in that order and returns
     * at the first failure, so only one message is shown at a time. For example, a zip code of
     * "12345678" passes the not-blank rule but fails the 7-character limit, which sets ZIP_CODE.
     */
    private fun validateShippingFields(): ValidationResult {
        // 배송지 validation
        val requiredErrorMsgFormat = resourceProvider.getString(R.string.required_error_msg_format)
        // The format string takes a field label and a number, as in the format("...", 20) calls
        // below.
        val maxLengthErrorMsgFormat = resourceProvider.getString(R.string.max_length_error_msg_format)

        val result = InputValidator.validate(
            recipientName.value,
            listOf(
                NotBlankRule(requiredErrorMsgFormat.format("받는분")),
                MaxLengthRule(20, maxLengthErrorMsgFormat.format("받는분", 20))
            )
        )
        // Returning here leaves selectedField on the first failing field, so the later fields are
        // never checked.
        if (result is ValidationResult.Failure) {
            selectedField = DeliveryAddressField.RECIPIENT_NAME
            return result
        }

        val cellPhoneResult = InputValidator.validate(
            phoneNumberJoined,
            listOf(
                NotBlankRule(requiredErrorMsgFormat.format("휴대폰")),
                RegexRule(
                    CELLPHONE_REGEX,
                    resourceProvider.getString(R.string.cellphone_error_msg)
                )
            )
        )

        if (cellPhoneResult is ValidationResult.Failure) {
            selectedField = DeliveryAddressField.CELLPHONE
            return cellPhoneResult
        }

        val zipCodeResult = InputValidator.validate(
            zipCode.value,
            listOf(
                NotBlankRule(requiredErrorMsgFormat.format("배송지")),
                MaxLengthRule(7, maxLengthErrorMsgFormat.format("배송지", 7))
            )
        )
        if (zipCodeResult is ValidationResult.Failure) {
            selectedField = DeliveryAddressField.ZIP_CODE
            return zipCodeResult
        }

        val addressResult = InputValidator.validate(
            address.value,
            listOf(
                NotBlankRule(requiredErrorMsgFormat.format("배송지")),
                MaxLengthRule(255, maxLengthErrorMsgFormat.format("배송지", 255))
            )
        )
        if (addressResult is ValidationResult.Failure) {
            selectedField = DeliveryAddressField.ADDRESS
            return addressResult
        }

        val addressDetailResult = InputValidator.validate(
            addressDetail.value,
            listOf(
                NotBlankRule(requiredErrorMsgFormat.format("나머지주소")),
                MaxLengthRule(255, maxLengthErrorMsgFormat.format("나머지주소", 255))
            )
        )
        if (addressDetailResult is ValidationResult.Failure) {
            selectedField = DeliveryAddressField.ADDRESS_DETAIL
            return addressDetailResult
        }

        // Cleared only when all five checks pass.
        selectedField = null
        return ValidationResult.Success
    }

    private val _selectedOptionLiveData: MutableLiveData<EventOption?> = MutableLiveData()
    val selectedOptionLiveData: LiveData<EventOption?> = _selectedOptionLiveData

    private val _isOpenLiveData = MutableLiveData<Boolean>()
    val isOpenLiveData: LiveData<Boolean> = _isOpenLiveData

    val instagramId = MutableLiveData<String?>()
    /**
     * Reads optionTitle of the loaded content, not instagramId, and returns "" until
     * loadEventCoupon has set the content. validateForm uses it as the label when no option has
     * been chosen.
     */
    val instagramIdOrEmpty: String
        get() = _contentLiveData.value?.optionTitle.orEmpty()

    private val _contentLiveData = MutableLiveData<EventContent>()
    val contentLiveData: LiveData<EventContent> = _contentLiveData

    /**
     * True unless the category index is 2, and also true whenever the subcategory index is 50.
     * Category 2 with subcategory 10 gives false; category 2 with subcategory 50 gives true.
     * validateForm uses this value to choose the agreement label.
     */
    val contentSummary: LiveData<Boolean> = contentLiveData.map { content ->
        content.category.index != 2 || content.subcategory.index == 50
    }

    private val _openStateFlag = MutableLiveData<EventApplied?>()
    val openStateFlagLiveData: LiveData<EventApplied?> = _openStateFlag

    private val _claimResult = MutableLiveData<Boolean>()
    val claimResultLiveData: LiveData<Boolean> = _claimResult

    /**
     * Wrapped in OneShot so that an observer that re-subscribes can tell whether the value has
     * already been handled.
     */
    private val _navigationEvent = MutableLiveData<OneShot<Boolean>>()
    val navigationEventLiveData: LiveData<OneShot<Boolean>> = _navigationEvent

    private val _validationResult = MutableLiveData<ValidationResult?>()
    val validationResultLiveData: LiveData<ValidationResult?> = _validationResult

    /**
     * Returns null when no parts are set. The parts ["010", "1234", "5678"] become
     * "010-1234-5678", and three empty parts become "--".
     */
    val phoneNumberJoined: String?
        get()  {
            // 하이픈으로 휴대전화 이어붙이기
            return phoneNumberParts.value?.joinToString(separator = "-")
        }

    /**
     * A null address clears every recipient field, because each one is assigned the result of a
     * safe call.
     */
    fun applyRecipientInfo(deliveryAddress: DeliveryAddress?) {
        recipientName.value = deliveryAddress?.recipientUserName
        addressDetail.value = deliveryAddress?.recipientAddressDetail
        zipCode.value = deliveryAddress?.recipientZipcode
        address.value = deliveryAddress?.recipientAddress
        // An absent or empty part list is replaced by three empty strings, so phoneNumberParts
        // holds a list after this call.
        phoneNumberParts.value = deliveryAddress?.cellphoneParts?.takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf("", "", "")
    }

    /**
     * Updates only the zip code and address, leaving the recipient, detail address and phone as
     * they are.
     */
    fun setShippingAddress(recipientZipcode: String, recipientAddress: String) {
        this.address.value = recipientAddress
        this.zipCode.value = recipientZipcode
    }

    fun setSelectedOption(selectedOption: EventOption?) {
        _selectedOptionLiveData.value = selectedOption
    }

    /**
     * Runs the checks in this order: shipping, option, Instagram id, required agreement, marketing
     * agreement. The first failure is posted to validationResultLiveData and the method returns
     * false; true means every check passed.
     */
    fun validateForm(): Boolean {
        // Cleared first so that a failure outside the shipping checks does not keep a field from
        // an earlier run.
        selectedField = null

        val requiredErrorMsgFormat = resourceProvider.getString(R.string.required_error_msg_format)
        validateShippingFields().let {
            if (it is ValidationResult.Failure) {
                _validationResult.value = it
                return false
            }
        }

        // The missing-option message is built from instagramIdOrEmpty, so it has an empty label
        // until the content has loaded.
        if (selectedOptionLiveData.value == null) {
            _validationResult.value = ValidationResult.Failure(
                requiredErrorMsgFormat.format(instagramIdOrEmpty)
            )
            return false
        } else {
            // The id is required only for Instagram events; null or whitespace-only input fails.
            if (contentLiveData.value?.type == EventType.INSTAGRAM && instagramId.value.isNullOrBlank()) {
                _validationResult.value = ValidationResult.Failure(
                    requiredErrorMsgFormat.format(resourceProvider.getString(R.string.instagraminfo_idfieldtitle))
                )
                return false
            }
        }

        // Only an explicit false fails here; the LiveData starts as false, so an untouched box is
        // caught.
        if (agreementChecked.value == false) {
            // Named as the terms box reads (contentSummary picks its own or third-party label).
            val terms = if (contentSummary.value == true) R.string.agreement_third_party else R.string.agreement_user
            _validationResult.value = ValidationResult.Failure(
                requiredErrorMsgFormat.format(resourceProvider.getString(terms))
            )
            return false
        }

        // Applies only to events where loadEventCoupon set marketingAgreed, and then the optional
        // agreement becomes mandatory.
        if (marketingAgreed.value == true) {
            if (marketingAgreementState.value == false) {
                _validationResult.value = ValidationResult.Failure(
                    requiredErrorMsgFormat.format(resourceProvider.getString(R.string.agreement_user))
                )
                return false
            }
        }
        return true
    }

    /**
     * Flips the stored value; a null value stays null because of the safe call.
     */
    fun toggleMarketingAgreement() {
        marketingAgreementState.value = marketingAgreementState.value?.not()
    }

    fun toggleAgreementChecked() {
        agreementChecked.value = agreementChecked.value?.not()
    }

    /**
     * Sends the entry, discards the response value through ignoreElement, and reports only success
     * or failure on claimResultLiveData.
     */
    fun loadEventDetail() {
        eventRepository.sendEventEntry(
            userId = userIdUseCase.getUserName(),
            eventIndex = eventId
        )
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                // doFinally also runs on dispose, so loading is hidden even when the view model
                // clears the subscription.
                hideLoading()
            }
            .let {
                subscribe(
                    completable = it,
                    onComplete = {
                        _claimResult.value = true
                    },
                    onError = {
                        _claimResult.value = false
                    }
                ).addTo(disposables)
            }
    }

    /**
     * Restores an earlier entry by filling in the option, the Instagram id and the delivery
     * address. On error it clears the option and id but leaves the address fields unchanged.
     */
    fun loadEventForm() {
        eventRepository.fetchUserHistory(userIdUseCase.getUserName(), eventId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .let {
                subscribeSingle(
                    single = it,
                    onSuccess = {
                        _selectedOptionLiveData.value = it.option
                        instagramId.value = it.snsInfo?.id
                        applyRecipientInfo(it.deliveryAddress)
                    },
                    onError = {
                        _selectedOptionLiveData.value = null
                        instagramId.value = null
                        setError(NoErrorInfo())
                    }
                ).apply {
                    addTo(disposables)
                }
            }
    }

    /**
     * Passes the response straight to applyRecipientInfo, which refills every recipient field and
     * the phone parts.
     */
    fun loadShippingInfo() {
        shoppingRepository.getUserProductList(userIdUseCase.getUserName())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .let {
                subscribeSingle(
                    single = it,
                    onSuccess = {
                        applyRecipientInfo(it)
                    },
                    onError = {
                        setError(NoErrorInfo())
                    }
                ).addTo(disposables)
            }
    }

    /**
     * Loads the event itself, setting the open flag, the content (which contentSummary and
     * instagramIdOrEmpty read) and marketingAgreed. Errors are reported as ErrorEvent rather than
     * NoErrorInfo.
     */
    fun loadEventCoupon() {
        eventRepository.fetchEventDetail(
            eventIndex = eventId,
            userId = userIdUseCase.getUserName()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }
            .doOnEvent { _, _ ->
                hideLoading()
            }
            .let {
                subscribeSingle(
                    single = it,
                    onSuccess = {
                        _isOpenLiveData.value = it.status == EventStatus.OPEN
                        _contentLiveData.value = it
                        marketingAgreed.value = it.category.index == 3 || it.category.index == 22
                    },
                    onError = {
                        setError(ErrorEvent())
                    }
                )
            }
            .addTo(disposables)
    }

    /**
     * Nothing is requested unless the form validates. The profile result is wrapped in a OneShot
     * for navigation, and a failure sends OneShot(false).
     */
    fun submitClaim() {
        if (!validateForm()) return

        getUserAuthentication.fetchUserProfile()
            .observeOnMainThread()
            .doOnSubscribe {
                showLoading()
            }
            .doOnEvent { _, _ ->
                hideLoading()
            }
            .let {
                subscribeSingle(
                    single = it,
                    onSuccess = {
                        _navigationEvent.value = OneShot(it)
                    },
                    onError = {
                        _navigationEvent.value = OneShot(false)
                    }
                ).addTo(disposables)
            }
    }

    /**
     * latest is passed through as useIdentityVerification.
     */
    fun submitOrder(latest: Boolean = false) {
        if (!validateForm()) return

        // SnsInfo is sent only for Instagram events, with the id trimmed; a null id becomes "".
        val snsInfo = if (contentLiveData.value?.type == EventType.INSTAGRAM) {
            val instagramId = this.instagramId.value?.trim() ?: ""
            SnsInfo(instagramId)
        } else {
            null
        }

        // Built from the current field values, with the phone in its hyphen-joined form.
        val deliveryAddress = DeliveryAddress(
            recipientUserName = recipientName.value,
            recipientCellphone = phoneNumberJoined,
            recipientZipcode = zipCode.value,
            recipientAddress = address.value,
            recipientAddressDetail = addressDetail.value
        )
        // With no option selected, no request is made; validateForm has already required one
        // before this point.
        selectedOptionLiveData.value?.let {
            eventRepository.applyEvent(
                userId = userIdUseCase.getUserName(),
                eventIndex = eventId,
                optionIndex = it.index,
                deliveryAddress = deliveryAddress,
                snsInfo = snsInfo,
                useIdentityVerification = latest,
                isAgreeAddBrandFavorite = marketingAgreementState.value == true
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading()
                }
                .doOnEvent { _, _ ->
                    hideLoading()
                }
                .let {
                    // The response meta's success flag and message are handed to the screen
                    // through openStateFlagLiveData.
                    subscribeSingle(
                        single = it,
                        onSuccess = { successResponse ->
                            _openStateFlag.value =
                                    EventApplied(successResponse.meta.isSuccess, successResponse.meta.message)
                        },
                        onError = {
                            setError(NoErrorInfo())
                        }
                    ).addTo(disposables)
                }
        }
    }

    /**
     * Error type that loadEventCoupon reports when the event detail fails to load.
     */
    class ErrorEvent : ErrorInfo()

    companion object {
        /**
         * Checks the hyphen-joined phone: a leading 01 plus one digit, then 3 or 4 digits, then 4
         * digits, as in "010-1234-5678".
         */
        private const val CELLPHONE_REGEX = "(01\\d)-(\\d{3,4})-(\\d{4})"
    }
}
