/*
 * Checks, under Robolectric, that text typed into a question row reaches the listener with the
 * question's index, not its adapter position. The test builds the adapter over two questions and
 * binds the row at position 2. It finds the row's EditText by a depth-first search and types into
 * it. It then expects three items and a last reported pair of 1 and SubjectiveAnswer("good").
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.event.content.QuestionType
import app.event.content.SubjectiveAnswer
import app.event.content.SurveyAnswer
import app.event.content.SurveyQuestion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSurveyAdapterTest {

    @Test
    fun typedTextReachesTheListenerWithTheQuestionIndexBelowTheHeader() {
        // Every listener callback is recorded in order, so last() is the most recent answer.
        val answers = mutableListOf<Pair<Int, SurveyAnswer>>()
        val questions = listOf(
            SurveyQuestion(1, QuestionType.SATISFACTION_SIX_GRADE, "a"),
            SurveyQuestion(2, QuestionType.SUBJECTIVE, "b")
        )
        // One entry per question, both null, passed alongside the two questions.
        val adapter = AdSurveyAdapter(questions, listOf(null, null), object : AdSurveyAdapter.Listener {
            override fun onAnswerChanged(index: Int, answer: SurveyAnswer) {
                answers += index to answer
            }

            // Focus changes are ignored; only reported answers are checked.
            override fun onFocusChanged(view: View, hasFocus: Boolean) = Unit
        })
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        // The header takes position 0, so the second question sits at position 2.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        // The holder is bound to position 2 before typing, so its views hold that position's
        // question.
        adapter.onBindViewHolder(holder, 2)
        val editText = (holder.itemView as android.view.ViewGroup).findEditText()
        editText.setText("good")

        // One header row plus two question rows gives three items.
        assertEquals(3, adapter.itemCount)
        // Adapter position 2 minus the header row gives question index 1.
        assertEquals(1 to SubjectiveAnswer("good"), answers.last())
    }

    /**
     * The search is depth-first. When a nested group has no EditText, it throws, and runCatching
     * swallows that so the next sibling is tried. A return from inside runCatching leaves the
     * whole function.
     */
    private fun android.view.ViewGroup.findEditText(): EditText {
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is EditText -> return child
                is android.view.ViewGroup -> runCatching { return child.findEditText() }
            }
        }
        // Raised when this group holds no EditText; the caller's runCatching catches it, and only
        // the outermost call lets it reach the test.
        throw NoSuchElementException()
    }
}
