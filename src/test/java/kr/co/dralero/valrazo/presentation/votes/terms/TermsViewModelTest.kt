/*
 * Checks that fetching the use rules publishes the mapped notices, and that a failed fetch emits
 * NetworkError while the list stays empty. An UnconfinedTestDispatcher on main lets each onIntent
 * finish before its assertion.
 */
package kr.co.dralero.valrazo.presentation.votes.terms

import app.vote.model.VoteNoticeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kr.co.dralero.valrazo.presentation.votes.testing.FakeVoteRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import usecase.GetUserVotesNoticeUseCase
import vote.VoteNotice

@OptIn(ExperimentalCoroutinesApi::class)
class TermsViewModelTest {
    private val repository = FakeVoteRepository()
    /**
     * Built lazily, so it is created after setUp has installed the main dispatcher.
     */
    private val viewModel by lazy { TermsViewModel(GetUserVotesNoticeUseCase(repository)) }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun fetchUseRulesPublishesNotices() {
        repository.notices = { listOf(VoteNoticeEntity("t", null, listOf("d1"))) }

        viewModel.onIntent(TermsViewModel.Intent.FetchUseRules)

        // The entity maps to a VoteNotice holding the same three values.
        assertEquals(listOf(VoteNotice("t", null, listOf("d1"))), viewModel.stateFlow.value)
    }

    @Test
    fun failedFetchEmitsNetworkErrorAndKeepsListEmpty() = runTest(UnconfinedTestDispatcher()) {
        repository.notices = { throw IllegalStateException("500") }
        // Started before the intent so the first event emitted is caught; that first event must be
        // NetworkError.
        val effect = async { viewModel.eventFlow.first() }

        viewModel.onIntent(TermsViewModel.Intent.FetchUseRules)

        assertEquals(TermsViewModel.Effect.NetworkError, effect.await())
        // A failed fetch leaves the state at its empty list.
        assertEquals(emptyList<VoteNotice>(), viewModel.stateFlow.value)
    }
}
