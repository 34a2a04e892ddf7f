/*
 * Runs an ad survey screen. loadSurvey fetches the survey for adId, seeds items with the saved
 * answers (or one null per question) and publishes the questions. updateAnswer replaces one answer
 * as the user edits, and validateAndSubmit attaches error messages to the questions; if no error
 * is found and the mission end date has not passed, it posts the answers. adId must be set before
 * loading, and loadSurvey must succeed before validateAndSubmit, which reads missionEndDate.
 * Loading, failures and completion reach the UI through LoadingViewModel state and the completed
 * LiveData.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import com.google.gson.Gson
import api.envelope.BaseResponse
import app.event.content.AdSurvey
import app.event.content.QuestionType
import app.event.content.SubjectiveAnswer
import app.event.content.SurveyAnswer
import app.event.content.SurveyQuestion
import app.event.content.SurveyResponse
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import app.event.content.AdEventAnswerRequest
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.util.InputValidator3
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import app.res.StringRes
import retrofit2.HttpException

@HiltViewModel
class AdSurveyViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val resourceProvider: ResourceProvider
) : LoadingViewModel() {

    private val mutableQuestions = MutableLiveData<List<SurveyQuestion>>()
    val questions: LiveData<List<SurveyQuestion>> = mutableQuestions
    private val mutableCompleted = MutableLiveData<Boolean>()
    val completed: LiveData<Boolean> = mutableCompleted
    /**
     * Delegates.notNull throws IllegalStateException if this is read before loadSurvey assigns it.
     */
    var missionEndDate: Date by Delegates.notNull()
    /**
     * Parallel to the question list by index; a null entry means the question has no answer yet.
     */
    var items: List<SurveyAnswer?> = emptyList()
        private set
    var adId: Int by Delegates.notNull()

    fun validateAndSubmit() {
        val currentQuestions = mutableQuestions.value ?: return
        var hasError = false
        // Each question is copied with its current error or null, so earlier errors clear once the
        // answers are fixed.
        val updatedQuestions = currentQuestions.mapIndexed { index, question ->
            val error = describeAnswer(items[index])
            if (error != null) {
                hasError = error.isNotEmpty()
            }
            question.copy(errorMessage = error)
        }
        mutableQuestions.postValue(updatedQuestions)
        if (!hasError) {
            // Checked only after validation passes: an expired mission reports ExpiredState
            // instead of submitting.
            if (missionEndDate.before(Date())) {
                setError(ExpiredState())
            } else {
                submitSurvey()
            }
        }
    }

    fun getValidationMessage(answer: SubjectiveAnswer?): String? {
        val text = answer?.content
        val required = resourceProvider.getString(StringRes.adsurvey_requirerule)
        val notBlank = InputValidator3.NotBlankRule(required)
        // The format string receives the limit, so the message shows 5000.
        val maxLengthMessage = String.format(
            resourceProvider.getString(StringRes.adsurvey_maxlength),
            5000
        )
        val maxLength = InputValidator3.MaxLengthRule(5000, maxLengthMessage)
        // Rules are passed in order, not-blank then max length. For example, blank text gets the
        // required message and 5001 characters get the max-length message, while a null answer
        // reaches validate with null text.
        val result = InputValidator3.validate(
            text,
            listOf(notBlank, maxLength)
        )
        return if (result is InputValidator3.ValidationResult.Failure) {
            result.message
        } else {
            null
        }
    }

    // A missing answer needs the "required" message; only subjective answers are validated further.
    fun describeAnswer(answer: SurveyAnswer?): String? {
        return if (answer == null) {
            resourceProvider.getString(StringRes.adsurvey_requirerule)
        } else if (answer is SubjectiveAnswer) {
            getValidationMessage(answer)
        } else {
            null
        }
    }

    fun loadSurvey() {
        // doFinally hides the loading indicator on success, on error or on disposal alike.
        val disposable = subscribeResult(
            eventRepository.fetchAdSurvey(adId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() },
            { response ->
                val survey = response.data?.toSurvey()
                    ?: throw IllegalStateException("Required value was null.")
                // A single NOT_SUPPORTED question marks the whole survey as unsupported, and
                // nothing is stored.
                if (shouldSkipSurvey(survey)) {
                    setError(UnsupportedQuestionState())
                } else {
                    // With no saved answers, a three-question survey starts as [null, null, null],
                    // which keeps items aligned with questions by index.
                    val answers = survey.getAnswers()
                        ?: survey.getQuestions().map { null }
                    items = answers
                    missionEndDate = survey.getMissionEndDate()
                    mutableQuestions.postValue(survey.getQuestions())
                }
            },
            { throwable ->
                val errorCode = parseErrorCode(throwable)
                // Only a 409 body with meta code 70000 is told apart here; any other failure gets
                // the generic error.
                if (errorCode == 70000) {
                    setError(EventEndedState())
                } else {
                    setError(LoadingViewModel.NoErrorInfo())
                }
            }
        )
        disposable.addTo(disposables)
    }

    fun submitSurvey() {
        // If no questions are loaded, nothing is sent.
        val createdQuestions = questions.value ?: return
        // The cast does not check for null entries; validateAndSubmit gives a required message for
        // each null answer before it calls this.
        @Suppress("UNCHECKED_CAST")
        val requestBody = AdEventAnswerRequest.create(createdQuestions, items.toList() as List<SurveyAnswer>)
        val disposable = eventRepository.submitSurveyAnswers(adId, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }.subscribeSafely(
            { mutableCompleted.postValue(true) },
            { throwable ->
                val errorCode = parseErrorCode(throwable)
                // Maps the 409 meta code to a screen state; a non-409 failure or a missing body
                // gives null and the generic error.
                val info = when (errorCode) {
                    70000 -> EventEndedState()
                    70002 -> ExpiredState()
                    else -> LoadingViewModel.NoErrorInfo()
                }
                setError(info)
            }
        )
        disposable.addTo(disposables)
    }

    fun updateAnswer(index: Int, answer: SurveyAnswer?) {
        // Rebuilds the list instead of changing it in place; an index outside 0 until items.size
        // leaves every entry unchanged.
        items = items.mapIndexed { position, item ->
            if (position == index) answer else item
        }
    }

    // Reads the error code from the body of a 409 response.
    private fun parseErrorCode(throwable: Throwable): Int? {
        if (throwable is HttpException && throwable.code() == 409) {
            val response = throwable.response()
            val errorBody = response?.errorBody()
            if (errorBody != null) {
                // Reading the body consumes it, so it can be parsed only once per response.
                val json = errorBody.string()
                val envelope = Gson().fromJson(json, BaseResponse::class.java)
                return envelope?.meta?.code
            }
        }
        return null
    }

    fun shouldSkipSurvey(survey: AdSurvey): Boolean {
        return survey.getQuestions().any { it.type == QuestionType.NOT_SUPPORTED }
    }

    class UnsupportedQuestionState : LoadingViewModel.ErrorInfo()
    class ExpiredState : LoadingViewModel.ErrorInfo()
    class EventEndedState : LoadingViewModel.ErrorInfo()

    companion object
}
