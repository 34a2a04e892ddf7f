/*
 * Models a mission screen as idle, network error, an active Mission, or a MissionComplete that
 * keeps the Mission it followed; the companion builds these from entities, so a Mission must exist
 * before toComplete can be called.
 */
package app.mission

import app.type.MissionCompleteEntity
import app.type.MissionEntity

sealed class MissionState {
    data object Idle : MissionState()

    data object NetworkError : MissionState()

    data class Mission(
        val type: StarterMission.StarterMissionType,
        val title: String,
        val description: String,
        val descriptionHighlightKeywords: Map<String, String>
    ) : MissionState()

    data class MissionComplete(
        val previousMission: Mission,
        val name: String,
        val point: Int,
        val totalMissionCount: Int,
        val completedMissionCount: Int,
    ) : MissionState() {
        /**
         * Derived once at construction; for example, total 5 and completed 4 give allCompleted
         * false, firstCompleted false, lastRemaining true, boundary true and remainingMissionCount
         * 1, while total 2 and completed 1 make both firstCompleted and lastRemaining true.
         */
        val allCompleted: Boolean = totalMissionCount == completedMissionCount
        val firstCompleted: Boolean = 1 == completedMissionCount
        val lastRemaining: Boolean = totalMissionCount - 1 == completedMissionCount
        val boundary: Boolean = firstCompleted || lastRemaining
        val remainingMissionCount: Int = totalMissionCount - completedMissionCount
    }

    companion object {
        fun fromEntity(type: StarterMission.StarterMissionType, entity: MissionEntity): Mission {
            val title = entity.title
            val description = entity.description.text
            val descriptionHighlightKeywords =
                entity.description.keywords.associate { v ->
                    v.keyword to v.highlight
                }

            return Mission(type, title, description, descriptionHighlightKeywords)
        }

        /**
         * Copies the counts unchanged, so the derived flags on MissionComplete rest wholly on the
         * entity's values.
         */
        fun toComplete(previousMission: Mission, entity: MissionCompleteEntity): MissionComplete {
            return MissionComplete(
                previousMission = previousMission,
                name = entity.name,
                point = entity.point,
                totalMissionCount = entity.totalMissionCount,
                completedMissionCount = entity.completedMissionCount,
            )
        }
    }
}
