/*
 * Checks the flags MissionState.MissionComplete derives from a total and a done count, and how an
 * alarm receive result maps to AlarmReceiveState.
 */
package app.mission

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MissionStateTest {
    private val mission = MissionState.Mission(StarterMission.StarterMissionType.entries.first(), "첫 미션", "리뷰 쓰기", emptyMap())

    private fun complete(total: Int, done: Int) = MissionState.MissionComplete(mission, "리뷰 쓰기", 100, total, done)

    /**
     * With 5 missions, done 1 and done 4 are boundaries while done 2 is not and leaves 5 - 2 = 3
     * remaining; allCompleted needs done equal to total.
     */
    @Test fun firstAndLastRemainingCompletionsAreBoundaries() {
        assertTrue(complete(5, 1).boundary)
        assertTrue(complete(5, 4).boundary)
        assertFalse(complete(5, 2).boundary)
        assertEquals(3, complete(5, 2).remainingMissionCount)
    }

    @Test fun allCompletedOnlyWhenEveryMissionIsDone() {
        assertTrue(complete(3, 3).allCompleted)
        assertFalse(complete(3, 2).allCompleted)
    }

    @Test fun alarmResultMapsToReceiveState() {
        assertEquals(AlarmReceiveState.ALARM_NOT_RECEIVE,
            AlarmReceiveState.fromAlarmMessageType(app.category.selection.BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE))
    }
}
