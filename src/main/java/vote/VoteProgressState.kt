package vote

/**
 * Where a vote card stands between the tap on an option and the shown result.
 * ProgressFinished: nothing running, options can be tapped. Progressing: the reward overlay is
 * shown while the vote request runs. ProgressRunning: the overlay has played out and the result
 * card is shown, so the ready card is no longer drawn.
 */
sealed class VoteProgressState {
    data object ProgressFinished : VoteProgressState()

    data object ProgressRunning : VoteProgressState()

    /** The overlay is up; rewardPoint is the point shown on it (0 when none is known). */
    sealed class Progressing : VoteProgressState() {
        abstract val rewardPoint: Int
    }

    /** Started from the ready card of the home tab, which keeps the options it was cast from. */
    data class ProgressRunningWithOptions(
        val options: List<VoteState.VoteReadyState.Option>,
        override val rewardPoint: Int = 0,
    ) : Progressing()

    /** Started from the vote list: the vote is cast and the reward point is on its way. */
    data class ProgressEnding(override val rewardPoint: Int) : Progressing()
}
