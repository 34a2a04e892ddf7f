/*
 * Drives the vote detail view model through its intents against one shared fake repository and
 * checks the flows it publishes. Each test sets a repository lambda or field, sends an intent,
 * then runs the queued coroutines with advanceUntilIdle before asserting. The main dispatcher is a
 * StandardTestDispatcher installed before each test and removed after it, so nothing the view
 * model launches on main runs until the test advances it.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteReportResult
import app.vote.model.VoteResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.votes.testing.FakeVoteRepository
import model.DeleteVoteResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.VoteRepository
import usecase.DeleteVoteMyQuestionUseCase
import usecase.GetUserVoteListUseCase
import usecase.GetUserVoteMetaUseCase
import usecase.GetVoteDetailUseCase
import usecase.PostVoteReportUseCase
import usecase.PostVoteUseCase
import vote.VoteListUiState
import vote.VoteProgressState
import vote.VoteState

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VoteDetailViewModelTest {
    private val dispatcher = StandardTestDispatcher()
    private val repository = FakeVoteRepository()
    /**
     * Built on first use inside a test, which comes after setUp has installed the main dispatcher;
     * all six use cases share the one repository, so a lambda set in a test reaches whichever use
     * case an intent calls.
     */
    private val viewModel by lazy {
        VoteDetailViewModel(
            GetUserVoteListUseCase(repository),
            PostVoteUseCase(repository),
            GetUserVoteMetaUseCase(repository),
            DeleteVoteMyQuestionUseCase(repository),
            GetVoteDetailUseCase(repository),
            PostVoteReportUseCase(repository),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun duplicateReportShowsItsOwnSnackBar() = runTest(dispatcher) {
        // The report call now answers Duplicate, which must show as the REPORT_DUPLICATE snack bar
        // type.
        repository.report = { VoteReportResult.Duplicate(IllegalStateException("409")) }

        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.PostVoteReport(3))
        advanceUntilIdle()

        assertEquals(VoteDetailViewModel.SnackBarState.SnackBarType.REPORT_DUPLICATE, viewModel.snackBarState.value.type)
    }

    @Test
    fun deletingMissingVoteReportsNotFound() = runTest(dispatcher) {
        repository.delete = { DeleteVoteResult.NotFoundError }
        // The collector keeps only the first NotFoundQuestionError; running the dispatcher once
        // here starts it collecting before the delete intent is sent.
        val event = async { viewModel.events.first { it is VoteDetailViewModel.VoteDetailEvent.NotFoundQuestionError } }
        advanceUntilIdle()

        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.PostVoteDelete(3))
        advanceUntilIdle()

        assertEquals(VoteDetailViewModel.VoteDetailEvent.NotFoundQuestionError(3), event.await())
    }

    @Test
    fun castVoteUsesUpOneRemainingVoteWhenProgressEnds() = runTest(dispatcher) {
        // Two votes remain before the cast, and the test expects one after the progress ends.
        repository.meta = UserVoteMetaEntity(remainingVoteCount = 2, recentVoterNicknames = emptyList())
        // The lambda echoes the vote id and chosen option and gives 5 as the last argument, which
        // later shows up as ProgressEnding(5).
        repository.cast = { id, option ->
            VoteResult.Success(id, listOf(VoteResult.Success.Option(option, "A", null, 4)), option, 5)
        }
        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.GetUserVoteList())
        advanceUntilIdle()
        assertEquals(true, viewModel.voteListState.value is VoteListUiState.Success)
        // The ready state is built straight from the fake's vote 3, so 3 is the key the progress
        // map is read with below.
        val ready = VoteState.toState(FakeVoteRepository.userVote(id = 3), skipAnimation = false) as VoteState.VoteReadyState

        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.PostVote(ready, ready.options.first()))
        advanceUntilIdle()
        assertEquals(VoteProgressState.ProgressEnding(5), viewModel.progressStates.value[3])

        // Ending progress for vote 3 takes the remaining count from 2 to 1 and puts that vote back
        // to ProgressRunning.
        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.ProgressEnd(3))
        advanceUntilIdle()
        assertEquals(1, viewModel.voteMeta.value?.remainingVoteCount)
        assertEquals(VoteProgressState.ProgressRunning, viewModel.progressStates.value[3])
    }

    @Test
    fun aFailedMetaLoadShowsTheErrorState() = runTest(dispatcher) {
        // Delegation forwards every repository call to the shared fake except getVoteMeta, which
        // throws.
        val failing = object : VoteRepository by repository {
            override suspend fun getVoteMeta() = throw java.io.IOException("offline")
        }
        // A local view model shadows the lazy one so that only the meta use case gets the failing
        // repository; the list load then fails only through the meta call and must end in
        // VoteListUiState.Error.
        val viewModel = VoteDetailViewModel(GetUserVoteListUseCase(repository), PostVoteUseCase(repository),
            GetUserVoteMetaUseCase(failing), DeleteVoteMyQuestionUseCase(repository),
            GetVoteDetailUseCase(repository), PostVoteReportUseCase(repository))

        viewModel.handleIntent(VoteDetailViewModel.VoteDetailIntent.GetUserVoteList())
        advanceUntilIdle()

        assertEquals(VoteListUiState.Error, viewModel.voteListState.value)
    }
}
