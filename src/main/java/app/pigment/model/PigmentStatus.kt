package app.pigment.model

/**
 * Review state of one whole pigment upload, from the states of its images: all pending, all
 * approved, all rejected, or approved and rejected mixed (with none pending). Any other mix
 * (pending next to reviewed images) has no status of its own.
 */
enum class PigmentStatus {
    PENDING,
    APPROVE,
    REJECT,
    MIX;

    companion object {
        fun of(pendingCount: Int, approveCount: Int, rejectCount: Int): PigmentStatus? = when {
            approveCount == 0 && rejectCount == 0 && pendingCount > 0 -> PENDING
            pendingCount == 0 && rejectCount == 0 && approveCount > 0 -> APPROVE
            pendingCount == 0 && approveCount == 0 && rejectCount > 0 -> REJECT
            pendingCount == 0 && approveCount > 0 && rejectCount > 0 -> MIX
            else -> null
        }
    }
}
