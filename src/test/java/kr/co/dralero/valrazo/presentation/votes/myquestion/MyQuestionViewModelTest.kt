/*
 * Checks how the my-question view model turns delete and refresh results into snack bar states and
 * one-off effects. The main dispatcher is an UnconfinedTestDispatcher, so work started by
 * handleIntent runs eagerly and most results can be asserted right after the intent without
 * advancing time. Effects are read through an async collector started before the intent, which
 * keeps only the first matching effect.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.votes.testing.FakeVoteRepository
import model.DeleteVoteResult
import model.GetVoteResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.DeleteVoteMyQuestionUseCase
import usecase.GetVoteDetailUseCase
import usecase.GetVoteMyQuestionListUseCase
import vote.VoteMyQuestionViewState

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyQuestionViewModelTest {
    /**
     * Unconfined: coroutines start at once on the calling thread and run until their first real
     * suspension.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val repository = FakeVoteRepository()
    private val viewModel by lazy {
        MyQuestionViewModel(
            GetVoteMyQuestionListUseCase(repository),
            DeleteVoteMyQuestionUseCase(repository),
            GetVoteDetailUseCase(repository),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * There is no runTest here; the eager main dispatcher has to finish the delete before the
     * assertion reads the snack bar.
     */
    @Test
    fun deletedQuestionShowsDeleteSnackBar() {
        repository.delete = { DeleteVoteResult.Success }

        viewModel.handleIntent(MyQuestionViewModel.Intent2.PostRemoveMyQuestion(4))

        assertEquals(
            MyQuestionViewModel.SnackBarState.SnackBarType.DELETE_SUCCESS,
            viewModel.snackBarStateFlow.value.type,
        )
    }

    @Test
    fun deletingMissingQuestionReportsNotFound() = runTest(dispatcher) {
        repository.delete = { DeleteVoteResult.NotFoundError }
        val effect = async { viewModel.effects.first { it is MyQuestionViewModel.Effect.NotFoundQuestionError } }

        viewModel.handleIntent(MyQuestionViewModel.Intent2.PostRemoveMyQuestion(4))

        // The effect carries the question id 4 that was given to the remove intent.
        assertEquals(MyQuestionViewModel.Effect.NotFoundQuestionError(4), effect.await())
    }

    @Test
    fun failedRefreshOfOneQuestionReportsNetworkError() = runTest(dispatcher) {
        // The vote lambda is made to fail, yet the list fetch below still reaches Content, so only
        // the refresh meets the failure.
        repository.vote = { GetVoteResult.ServerError(IllegalStateException("500")) }
        viewModel.handleIntent(MyQuestionViewModel.Intent2.FetchMyQuestionList())
        assertEquals(true, viewModel.listStateFlow.value is VoteMyQuestionViewState.Content)
        val effect = async { viewModel.effects.first { it == MyQuestionViewModel.Effect.NetworkError } }

        // Refreshing question 4 reaches the failing lookup, which must come out as the
        // NetworkError effect.
        viewModel.handleIntent(MyQuestionViewModel.Intent2.PostRefreshMyQuestion(4))

        assertEquals(MyQuestionViewModel.Effect.NetworkError, effect.await())
    }
}
