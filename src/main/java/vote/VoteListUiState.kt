package vote

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/** The vote feed: loading, failed, or the pages of votes (ready, ended or the user's own). */
sealed class VoteListUiState {
    data object Loading : VoteListUiState()

    data object Error : VoteListUiState()

    data class Success(val votes: Flow<PagingData<VoteState>>) : VoteListUiState()
}
