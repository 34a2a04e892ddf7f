package vote

/**
 * One section of the vote use rules screen. Title and subTitle may be missing; descriptions are
 * shown in order.
 */
data class VoteNotice(
    val title: String?,
    val subTitle: String?,
    val descriptions: List<String>,
)
