/*
 * Drives a question-writing form: it holds the field values and picker-open flags, loads the
 * question categories, validates the input and sends the finished request. Picking a category
 * index drives selectedCategory, which rebuilds the subcategory list and resets the subcategory
 * choice. validateInput checks the fields in a fixed order and publishes either an error (message
 * plus ErrorType) or a QuestionRequest. submit sends only the request that validateInput last
 * stored, so callers must load categories, then validate, then submit.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.remote.model.QuestionCategoryInfo
import app.remote.model.QuestionRequest
import app.remote.model.QuestionSubCategory
import kr.co.dralero.valrazo.R
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.InputValidator2
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import kr.co.valrazo.designsystem.component.snackbar.ErrorSnackBarState
import logging.Logger2
import java.util.regex.Pattern
import javax.inject.Inject

@HiltViewModel
class QuestionWriteViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val resourceProvider: ResourceProvider,
    private val applicationUtil: ApplicationUtil,
) : LoadingViewModel() {

    private val mutableCategoryPickerOpen = MutableLiveData<Boolean>()
    val categoryPickerOpen: LiveData<Boolean> = mutableCategoryPickerOpen

    private val mutableSubcategoryPickerOpen = MutableLiveData<Boolean>()
    val subcategoryPickerOpen: LiveData<Boolean> = mutableSubcategoryPickerOpen

    private val mutableEmailDomainPickerOpen = MutableLiveData<Boolean>()
    val emailDomainPickerOpen: LiveData<Boolean> = mutableEmailDomainPickerOpen

    private val mutableFaqOpen = MutableLiveData<Boolean>()
    val faqOpen: LiveData<Boolean> = mutableFaqOpen

    private val mutableSelectedDomain =
        MutableLiveData<String>(resourceProvider.getString(R.string.email_select_direct))
    val selectedDomain: LiveData<String> = mutableSelectedDomain

    val body = MutableLiveData<String>()

    val selectedCategoryIndex = MutableLiveData<Int>()

    val selectedSubcategoryIndex = MutableLiveData<Int>()

    val title = MutableLiveData<String>()

    val email = MutableLiveData<String>()

    /**
     * Compose state set through updateLoggedIn; it blocks request creation in validateInput when
     * false and is also copied into the QuestionRequest.
     */
    var loggedIn by mutableStateOf(false)

    val errorSnackBarState = ErrorSnackBarState(4000L)

    private val mutableCategories = MutableLiveData<List<QuestionCategoryInfo>>()
    val categories: LiveData<List<QuestionCategoryInfo>> = mutableCategories
    /**
     * Reads categories.value at the moment the index changes, so categories must be loaded first;
     * reloading categories later does not refresh this until the index is set again.
     */
    val selectedCategory = selectedCategoryIndex.switchMap { index ->
        MutableLiveData<QuestionCategoryInfo?>().apply { value = categories.value?.get(index) }
    }
    /**
     * Built lazily on first access, so the switchMap chain only starts once the UI or
     * validateInput reads it.
     */
    val subcategories: LiveData<List<QuestionSubCategory>> by lazy {
        selectedCategory.switchMap {
            // Whenever the category changes the subcategory choice goes back to the placeholder,
            // so a subcategory from the previous category is never kept; validateInput then
            // reports select_category until a new one is picked.
            selectedSubcategoryIndex.value = 0
            val subcategories = mutableListOf(
                QuestionSubCategory(
                    id = -1,
                    name = resourceProvider.getString(R.string.question_subcategory_select),
                )
            )
            // A null category (for example, categories not loaded yet) yields a list holding only
            // the placeholder.
            selectedCategory.value?.let {
                subcategories.addAll(it.subCategories)
            }
            MutableLiveData<List<QuestionSubCategory>>().apply {
                value = subcategories
            }
        }
    }

    private val mutableQuestionRequest = MutableLiveData<QuestionRequest>()
    val questionRequest: LiveData<QuestionRequest> = mutableQuestionRequest

    private val mutableSubmitSucceeded = MutableLiveData<Boolean>()
    val submitSucceeded: LiveData<Boolean> = mutableSubmitSucceeded

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableErrorType = MutableLiveData<ErrorType>()
    val errorType: LiveData<ErrorType> = mutableErrorType

    /**
     * Guards submit against a second send while one request is still running.
     */
    private val submitting = MutableStateFlow(false)

    /**
     * Tells the UI which field the current errorMessage belongs to.
     */
    enum class ErrorType {
        TITLE,
        CONTENTS,
        EMAIL,
    }

    fun openCategoryPicker() {
        mutableCategoryPickerOpen.value = true
    }

    fun openSubcategoryPicker() {
        mutableSubcategoryPickerOpen.value = true
    }

    fun openEmailDomainPicker() {
        mutableEmailDomainPickerOpen.value = true
    }

    fun openFaq() {
        mutableFaqOpen.value = true
    }

    fun setSelectedDomain(domain: String) {
        mutableSelectedDomain.value = domain
    }

    fun updateLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    /**
     * On success the loaded list gets a placeholder with id -1 and no subcategories at index 0, so
     * index 0 always means nothing chosen. On failure the error is only logged and categories
     * stays unset.
     */
    fun loadCategories() {
        userRepository.fetchQuestionCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSingle(
                onSuccess = {
                    mutableCategories.value = it.toMutableList().apply {
                        add(
                            0,
                            QuestionCategoryInfo(
                                id = -1,
                                name = resourceProvider.getString(R.string.question_category_select),
                                subCategories = arrayListOf(),
                            )
                        )
                    }
                },
                onError = {
                    t: Throwable ->
                    Logger2.error(t)
                }
            )
            .addTo(disposables)
    }

    /**
     * Checks run in this order: subcategory, title, contents, email, login. The first failure sets
     * its message and stops. Only when every check passes is questionRequest set.
     */
    fun validateInput() {
        Logger2.debug(
            "\ncategory = %s\nbody = %s\nemail = %s",
            selectedCategoryIndex.value,
            body.value,
            email.value,
        )
        val subcategoryIndex = selectedSubcategoryIndex.value
        // Index 0 is the placeholder, so only indices above 0 count as a real choice; a null
        // index, index 0 or an unloaded list all fall through to the select_category message at
        // the end.
        if (subcategoryIndex != null && subcategoryIndex > 0) {
            subcategories.value?.get(subcategoryIndex)?.id?.let { subCategoryId ->
                val title = title.value.orEmpty()
                if (title.isBlank()) {
                    mutableErrorMessage.value = resourceProvider.getString(R.string.question_check_title)
                    mutableErrorType.value = ErrorType.TITLE
                    return
                }
                val body = body.value.orEmpty()
                // Line breaks are removed because '.' in the pattern does not match them. For
                // example, "\nhello" would fail the whole-string match, but "hello" matches. The
                // request still carries the body with its line breaks.
                val contents = body.replace(Regex("\n"), "").replace(Regex("\r"), "")
                if (!Pattern.compile(PATTERN_CONTENTS).matcher(contents).matches()) {
                    mutableErrorMessage.value =
                        resourceProvider.getString(R.string.msg_please_enter_contents)
                    mutableErrorType.value = ErrorType.CONTENTS
                    return
                }
                val email = email.value.orEmpty()
                when (val result = InputValidator2.validateEmail(email.trim())) {
                    is InputValidator2.ValidationResult.Failure -> {
                        // When the failure carries no message, errorMessage keeps its previous
                        // value and only the error type changes.
                        result.message?.let {
                            mutableErrorMessage.value = it
                        }
                        mutableErrorType.value = ErrorType.EMAIL
                        return
                    }

                    else -> Unit
                }
                // Valid input from a user who is not logged in shows the snackbar instead of
                // building a request.
                if (!loggedIn) {
                    errorSnackBarState.show(viewModelScope)
                    return
                }
                // The subcategory id, not its index, goes into the request.
                QuestionRequest(title, body, subCategoryId, email, applicationUtil.deviceInfo(), loggedIn).let {
                    mutableQuestionRequest.value = it
                }
                return
            }
        }
        // Reached only when no real subcategory is selected; errorType is left unchanged here.
        mutableErrorMessage.value = resourceProvider.getString(R.string.select_category)
    }

    /**
     * Sends the last request stored by validateInput and does nothing if none exists. The
     * submitting flag is raised on subscribe and lowered on terminate, so calls made while a send
     * is running return at once.
     */
    fun submit() {
        if (submitting.value) return
        mutableQuestionRequest.value?.let {
            userRepository.submitQuestion(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    submitting.update { true }
                }
                .doOnTerminate {
                    submitting.update { false }
                }
                .subscribeSafely(
                    onComplete = {
                        mutableSubmitSucceeded.value = true
                    },
                    onError = {
                        mutableSubmitSucceeded.value = false
                    }
                )
        }
    }

    /**
     * Disposes the category-loading subscription, which was added to disposables.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * matches() needs the whole string to fit, so the leading and trailing .* let the letter
     * appear anywhere. "123" fails and "12a" passes.
     */
    companion object {
        // Contents must contain at least one Latin letter or Hangul character.
        private const val PATTERN_CONTENTS = ".*[a-zA-Z\u3131-\uD7A3]+.*"
    }
}
