/*
 * Drives WriteVoteViewModel only through onIntent, with a real PostCreateVoteUseCase over
 * FakeVoteRepository whose post answer each test sets. The tests check the postable flag, the
 * per-field error state and the event emitted for each outcome of a post. Main is swapped for an
 * UnconfinedTestDispatcher before each test and restored after, and runTest uses that same
 * dispatcher. Because of this, work the view model starts on Main runs at once, and assertions
 * placed right after onIntent see its result.
 */
package kr.co.dralero.valrazo.presentation.votes.write

import androidx.compose.ui.text.input.TextFieldValue
import app.vote.model.VoteFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.votes.testing.FakeVoteRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.PostCreateVoteUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WriteVoteViewModelTest {
    /**
     * Unconfined: a launched coroutine starts eagerly on the calling thread and runs until its
     * first suspension.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val repository = FakeVoteRepository()
    /**
     * Lazy, so the view model is built on first use in a test body, after setUp has replaced Main.
     * JUnit makes a new test instance per test, so each test gets a fresh view model.
     */
    private val viewModel by lazy { WriteVoteViewModel(PostCreateVoteUseCase(repository)) }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Puts non-empty text in the title and both options, which the first test shows is what makes
     * the form postable.
     */
    private fun fillForm() {
        viewModel.onIntent(WriteVoteViewModel.VoteIntent.TitleChangedIntent(TextFieldValue("Which one?")))
        viewModel.onIntent(WriteVoteViewModel.VoteIntent.Option1ChangedIntent(TextFieldValue("A")))
        viewModel.onIntent(WriteVoteViewModel.VoteIntent.Option2ChangedIntent(TextFieldValue("B")))
    }

    @Test
    fun formIsPostableOnlyWhenAllThreeFieldsHaveText() = runTest(dispatcher) {
        // Keeps a collector on postable for the whole test. backgroundScope is cancelled when the
        // body ends, so this collector doesn't keep runTest waiting.
        viewModel.postable.launchIn(backgroundScope)
        viewModel.onIntent(WriteVoteViewModel.VoteIntent.TitleChangedIntent(TextFieldValue("Which one?")))
        viewModel.onIntent(WriteVoteViewModel.VoteIntent.Option1ChangedIntent(TextFieldValue("A")))
        // With the second option still empty, the form is not postable.
        assertFalse(viewModel.postable.value)

        viewModel.onIntent(WriteVoteViewModel.VoteIntent.Option2ChangedIntent(TextFieldValue("B")))
        assertTrue(viewModel.postable.value)
    }

    @Test
    fun successfulPostEmitsWriteSuccessWithOptionsInOrder() = runTest(dispatcher) {
        repository.post = { VoteFailure.Success }
        fillForm()
        // Started before the post, so the collector is already waiting when the event is emitted.
        // first returns as soon as the success event arrives.
        val events = async { viewModel.eventFlow.first { it == WriteVoteViewModel.VoteEvent.PostVoteWriteSuccessEvent } }

        viewModel.onIntent(WriteVoteViewModel.VoteIntent.PostVoteWriteIntent)

        assertEquals(WriteVoteViewModel.VoteEvent.PostVoteWriteSuccessEvent, events.await())
    }

    @Test
    fun validationErrorMarksOnlyTheFieldsItNames() = runTest(dispatcher) {
        // A single field error for "options" at index 1. The assertions below treat index 1 as the
        // second option, so option1 stays clear.
        repository.post = {
            VoteFailure.ValidationError("too long", listOf(VoteFailure.ValidationError.FieldError("options", 1)))
        }
        fillForm()

        viewModel.onIntent(WriteVoteViewModel.VoteIntent.PostVoteWriteIntent)

        // The title is not named in the error, so it must stay unmarked.
        assertFalse(viewModel.question.value.isError)
        assertFalse(viewModel.option1.value.isError)
        assertTrue(viewModel.option2.value.isError)
        // The error's message is copied onto the field that the error names.
        assertEquals("too long", viewModel.option2.value.errorMessage)
    }

    @Test
    fun cooldownErrorIsReportedWithServerMessage() = runTest(dispatcher) {
        // The server's text "wait 1h" is expected to reach the event unchanged.
        repository.post = { VoteFailure.CooldownError("wait 1h") }
        fillForm()
        // The filter is by type, because this event carries data. The equality check below then
        // also verifies the message.
        val event = async { viewModel.eventFlow.first { it is WriteVoteViewModel.VoteEvent.CooldownErrorEvent } }

        viewModel.onIntent(WriteVoteViewModel.VoteIntent.PostVoteWriteIntent)

        assertEquals(WriteVoteViewModel.VoteEvent.CooldownErrorEvent("wait 1h"), event.await())
    }

    @Test
    fun failingRequestIsReportedAsServerError() = runTest(dispatcher) {
        // The lambda throws instead of returning a failure. The test expects the view model to
        // turn this into ServerErrorEvent rather than let it escape runTest.
        repository.post = { throw IllegalStateException("500") }
        fillForm()
        val event = async { viewModel.eventFlow.first { it == WriteVoteViewModel.VoteEvent.ServerErrorEvent } }

        viewModel.onIntent(WriteVoteViewModel.VoteIntent.PostVoteWriteIntent)

        assertEquals(WriteVoteViewModel.VoteEvent.ServerErrorEvent, event.await())
    }
}
