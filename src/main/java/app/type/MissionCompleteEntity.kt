package app.type

/**
 * A completed starter mission: its name, the points it gave, and how many of all missions are
 * done.
 */
data class MissionCompleteEntity(
    val name: String,
    val point: Int,
    val totalMissionCount: Int,
    val completedMissionCount: Int,
)
