/*
 * Checks two decisions of AdSurveyViewModel that need no network: the message for a missing or
 * present answer, and whether a survey is skipped. The view model sits on an EventRepository whose
 * three APIs are reflection proxies answering null to every call, with an unconfined dispatcher.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import api.ApiService
import api.MainApi
import api.valrazo.EventAdApi
import app.event.content.AdSurvey
import app.event.content.QuestionType
import app.event.content.SubjectiveAnswer
import app.event.content.SurveyQuestion
import kotlinx.coroutines.Dispatchers
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdSurveyViewModelTest {

    /**
     * Builds a JDK dynamic proxy for interface T whose every method returns null; a method with a
     * primitive return type would throw on that null, so only calls returning objects can be made
     * through it.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val context = RuntimeEnvironment.getApplication()

    private fun viewModel() = AdSurveyViewModel(
        EventRepository(fake<ApiService>(), fake<MainApi>(), fake<EventAdApi>(), Dispatchers.Unconfined),
        ResourceProvider(context)
    )

    private fun question(type: QuestionType) = SurveyQuestion(index = 1, type = type, question = "q")

    @Test
    fun missingAnswerIsRequiredAndValidTextPasses() {
        val viewModel = viewModel()
        // A null answer yields the required-rule string, read from the same application context
        // the ResourceProvider wraps, while a non-empty text answer yields null, meaning no
        // message.
        assertEquals(context.getString(app.res.StringRes.adsurvey_requirerule), viewModel.describeAnswer(null))
        assertNull(viewModel.describeAnswer(SubjectiveAnswer("good")))
    }

    @Test
    fun surveyWithUnsupportedQuestionIsSkipped() {
        val viewModel = viewModel()
        val date = Date()
        // A survey holding a NOT_SUPPORTED question is skipped, but an empty question list is not,
        // so skipping follows the question types rather than the list being empty.
        assertTrue(viewModel.shouldSkipSurvey(AdSurvey(1, date, listOf(question(QuestionType.NOT_SUPPORTED)), null)))
        assertFalse(viewModel.shouldSkipSurvey(AdSurvey(1, date, emptyList(), null)))
    }
}
