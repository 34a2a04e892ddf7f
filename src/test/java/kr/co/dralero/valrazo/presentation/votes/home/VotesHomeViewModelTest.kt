/*
 * Checks the home vote view model through its intents: loading today's vote, showing nothing when
 * disabled or when loading fails, and casting a vote whose result appears only after a ProgressEnd
 * intent. Each test configures the shared fake repository, builds a fresh view model through the
 * factory, sends intents and runs the queued coroutines with advanceUntilIdle. The main dispatcher
 * is swapped for the test dispatcher before each test and restored after.
 */
package kr.co.dralero.valrazo.presentation.votes.home

import app.vote.model.VoteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.votes.testing.FakeVoteRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import usecase.GetTodayVoteUseCase
import usecase.PostVoteUseCase
import vote.VoteProgressState
import vote.VoteState

@OptIn(ExperimentalCoroutinesApi::class)
class VotesHomeViewModelTest {
    private val dispatcher: TestDispatcher = StandardTestDispatcher()
    private val repository = FakeVoteRepository()

    /**
     * Every call builds a new view model over the one repository; enabled is passed as the third
     * constructor argument and is true unless a test turns it off.
     */
    private fun viewModel(enabled: Boolean = true) =
        VotesHomeViewModel(GetTodayVoteUseCase(repository), PostVoteUseCase(repository), enabled)

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun disabledHomeShowsNothingWithoutLoading() = runTest(dispatcher) {
        val viewModel = viewModel(enabled = false)

        viewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
        advanceUntilIdle()

        assertEquals(VoteState.NothingState, viewModel.readyState.value)
        // The fake's calls list stays empty, so the disabled view model made no recorded
        // repository call.
        assertEquals(emptyList<String>(), repository.calls)
    }

    @Test
    fun failedLoadShowsNothing() = runTest(dispatcher) {
        // The status call throws, and the home must still end in NothingState.
        repository.status = { throw IllegalStateException("500") }
        val viewModel = viewModel()

        viewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
        advanceUntilIdle()

        assertEquals(VoteState.NothingState, viewModel.readyState.value)
    }

    @Test
    fun castVoteShowsResultOnlyAfterProgressEnds() = runTest(dispatcher) {
        repository.status = { FakeVoteRepository.userVote(id = 3) }
        repository.cast = { id, option ->
            VoteResult.Success(id, listOf(VoteResult.Success.Option(option, "A", null, 4)), option, 5)
        }
        val viewModel = viewModel()
        viewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
        advanceUntilIdle()
        val ready = viewModel.readyState.value as VoteState.VoteReadyState

        viewModel.onIntent(VotesHomeViewModel.VoteIntent.PostVote(ready, ready.options.first()))
        advanceUntilIdle()
        // After the cast, uiState is Progressing while readyState still holds the unanswered vote;
        // the result is held back.
        assertTrue(viewModel.uiState.value is VoteProgressState.Progressing)
        assertEquals(ready, viewModel.readyState.value)

        // ProgressEnd releases the held result: readyState becomes VoteEndedState and uiState
        // returns to ProgressRunning.
        viewModel.onIntent(VotesHomeViewModel.VoteIntent.ProgressEnd)
        advanceUntilIdle()
        val ended = viewModel.readyState.value as VoteState.VoteEndedState
        // 10 is the option the cast lambda received from ready.options.first() and echoed back as
        // the user's option.
        assertEquals(10, ended.userVoteOptionId)
        assertEquals(VoteProgressState.ProgressRunning, viewModel.uiState.value)
    }

    @Test
    fun voteNotFoundResetsProgress() = runTest(dispatcher) {
        repository.status = { FakeVoteRepository.userVote(id = 3) }
        // A NotFoundError cast ends progress as ProgressFinished and leaves the ready vote in
        // place.
        repository.cast = { _, _ -> VoteResult.NotFoundError }
        val viewModel = viewModel()
        viewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
        advanceUntilIdle()
        val ready = viewModel.readyState.value as VoteState.VoteReadyState

        viewModel.onIntent(VotesHomeViewModel.VoteIntent.PostVote(ready, ready.options.first()))
        advanceUntilIdle()

        assertEquals(VoteProgressState.ProgressFinished, viewModel.uiState.value)
        assertEquals(ready, viewModel.readyState.value)
    }
}
