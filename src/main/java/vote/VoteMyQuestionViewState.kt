package vote

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** The "my questions" list: loading, failed, or the pages of the user's own vote questions. */
sealed class VoteMyQuestionViewState {
    data object Loading : VoteMyQuestionViewState()

    data object Error : VoteMyQuestionViewState()

    data class Content(
        val pagingData: Flow<PagingData<VoteState.MyQuestionVoteState>>,
    ) : VoteMyQuestionViewState()
}
