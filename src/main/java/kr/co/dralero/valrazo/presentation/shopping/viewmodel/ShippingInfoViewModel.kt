/*
 * Holds the editable shipping-address form for a shopping screen as five LiveData fields, fills
 * them from the repository and writes them back as a DeliveryAddress. loadShippingInfo fetches the
 * stored address for the current user and copies it into the fields through populateFields. The
 * screen edits the fields through the exposed MutableLiveData getters, and updateAddress sets
 * zipcode and address together. validate checks the fields in a fixed order, and submit sends a
 * snapshot of them; submit does not call validate, so callers run validate first.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.content.SuccessResponse
import base.LoadingViewModel
import app.scheduling.observeOnMainThread
import result2.Result
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.util.InputValidator3
import kr.co.dralero.valrazo.presentation.util.InputValidator3.MaxLengthRule
import kr.co.dralero.valrazo.presentation.util.InputValidator3.NotBlankRule
import kr.co.dralero.valrazo.presentation.util.InputValidator3.RegexRule
import kr.co.dralero.valrazo.presentation.util.InputValidator3.ValidationResult
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import app.telvivex.DeliveryAddress
import kr.co.dralero.valrazo.R

@HiltViewModel
class ShippingInfoViewModel @Inject constructor(
    private val shoppingRepository: ShoppingRepositoryImpl2,
    private val resourceProvider: ResourceProvider,
    private val getUserIdUseCase: GetUserNameUseCase,
) : LoadingViewModel() {

    private val recipientNameData: MutableLiveData<String?> = MutableLiveData()
    private val detailAddressData: MutableLiveData<String?> = MutableLiveData()
    private val zipcodeData: MutableLiveData<String?> = MutableLiveData()
    private val addressData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the phone number as separate parts, which validate and submit join with "-" before
     * use.
     */
    private val phoneData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * A null address or one with no phone parts still yields three blank parts, so the phone
     * editor always has one slot per part.
     */
    private fun populateFields(data: DeliveryAddress?) {
        recipientNameData.value = data?.recipientUserName
        detailAddressData.value = data?.recipientAddressDetail
        zipcodeData.value = data?.recipientZipcode
        addressData.value = data?.recipientAddress
        val phoneList = data?.cellphoneParts
        // The phone number is edited as three separate parts
        phoneData.value = if (!phoneList.isNullOrEmpty()) phoneList.toMutableList() else mutableListOf("", "", "")
    }


    /**
     * Sets both values so the zipcode and the base address stay paired.
     */
    fun updateAddress(recipientZipcode: String, recipientAddress: String) {
        addressData.value = recipientAddress
        zipcodeData.value = recipientZipcode
    }

    /**
     * Returns the first failure in the order name, phone, zipcode, address, detail address, so
     * only one message is reported at a time; Success means every rule on every field passed.
     */
    fun validate(): ValidationResult {
        val requiredFormat = resourceProvider.getString(R.string.required_error_msg_format)
        val maxLengthFormat = resourceProvider.getString(R.string.max_length_error_msg_format)

        val nameResult = InputValidator3.validate(
            value = recipientNameData.value,
            rules = listOf(
                NotBlankRule(String.format(requiredFormat, "받는분")),
                MaxLengthRule(20, String.format(maxLengthFormat, "받는분", 20))
            )
        )
        if (nameResult is ValidationResult.Failure) return nameResult

        // With three blank parts this joins to "--", which is not blank, so an empty phone fails
        // the regex rule with the cellphone message rather than the required-field message;
        // "010-1234-5678" passes both rules.
        val phoneString = phoneData.value?.let { TextUtils.join("-", it) }
        val phoneResult = InputValidator3.validate(
            value = phoneString,
            rules = listOf(
                NotBlankRule(String.format(requiredFormat, "휴대폰")),
                RegexRule("(01\\d)-(\\d{3,4})-(\\d{4})", resourceProvider.getString(R.string.cellphone_error_msg))
            )
        )
        if (phoneResult is ValidationResult.Failure) return phoneResult

        val zipcodeResult = InputValidator3.validate(
            value = zipcodeData.value,
            rules = listOf(
                NotBlankRule(String.format(requiredFormat, "배송지")),
                MaxLengthRule(7, String.format(maxLengthFormat, "배송지", 7))
            )
        )
        // Zipcode and address share the same label, so their required-field messages read the
        // same.
        if (zipcodeResult is ValidationResult.Failure) return zipcodeResult

        val addressResult = InputValidator3.validate(
            value = addressData.value,
            rules = listOf(
                NotBlankRule(String.format(requiredFormat, "배송지")),
                MaxLengthRule(255, String.format(maxLengthFormat, "배송지", 255))
            )
        )
        if (addressResult is ValidationResult.Failure) return addressResult

        val detailAddressResult = InputValidator3.validate(
            value = detailAddressData.value,
            rules = listOf(
                NotBlankRule(String.format(requiredFormat, "나머지주소")),
                MaxLengthRule(255, String.format(maxLengthFormat, "나머지주소", 255))
            )
        )
        if (detailAddressResult is ValidationResult.Failure) return detailAddressResult

        return ValidationResult.Success
    }


    /**
     * Each call creates a new LiveData that receives exactly one success or one failure.
     */
    fun loadShippingInfo(): LiveData<Result<DeliveryAddress>> {
        val result = MutableLiveData<Result<DeliveryAddress>>()

        // The fields are populated before the result is set, so an observer of the result already
        // sees the loaded values; observeOnMainThread keeps these LiveData writes on the main
        // thread.
        subscribeSingle(
            single = shoppingRepository.getUserProductList(getUserIdUseCase.getUserName()).observeOnMainThread(),
            onSuccess = { data ->
                populateFields(data)
                result.value = Result.success(data)
            },
            onError = { error ->
                result.value = Result.failure(error)
            }
        )
        return result
    }


    /**
     * Each getter returns the backing MutableLiveData itself, so writes by the screen change what
     * validate and submit read.
     */
    fun getAddress(): MutableLiveData<String?> = addressData

    fun getDetailAddress(): MutableLiveData<String?> = detailAddressData

    fun getPhoneParts(): MutableLiveData<List<String>> = phoneData

    fun getRecipientName(): MutableLiveData<String?> = recipientNameData

    fun getZipcode(): MutableLiveData<String?> = zipcodeData

    /**
     * After populateFields the phone list holds three blank parts, which is not an empty list, so
     * this returns false once a load has succeeded even if every text is blank.
     */
    fun isAllEmpty(): Boolean {
        return (recipientNameData.value.isNullOrEmpty())
                && phoneData.value.isNullOrEmpty()
                && zipcodeData.value.isNullOrEmpty()
                && addressData.value.isNullOrEmpty()
                && detailAddressData.value.isNullOrEmpty()
    }

    fun submit(): LiveData<Result<SuccessResponse>> {

        // Takes the field values as they are at call time; later edits do not change this request.
        val deliveryAddress = DeliveryAddress(
            recipientUserName = recipientNameData.value,
            recipientCellphone = phoneData.value?.let { TextUtils.join("-", it) },
            recipientZipcode = zipcodeData.value,
            recipientAddress = addressData.value,
            recipientAddressDetail = detailAddressData.value

        )

        // A server response carrying errors still arrives through onSuccess, with a
        // SuccessResponse whose flag is false and which holds the error message; onError is
        // reached only when the call itself fails.
        val result = MutableLiveData<Result<SuccessResponse>>()
        subscribeSingle(
            // The update answers with the saved address in an envelope: it succeeded when the envelope carries no error.
            single = shoppingRepository.updateDeliveryAddress(
                userId = getUserIdUseCase.getUserName(),
                deliveryAddress = deliveryAddress
            ).map { response -> SuccessResponse(response.errors == null, response.errors?.message) }.observeOnMainThread(),
            onSuccess = { data ->
                result.value = Result.success(data)
            },
            onError = { error -> result.value = Result.failure(error) }
        )

        return result

    }

}
