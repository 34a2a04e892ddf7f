/*
 * Three outcomes of receiving an alarm; the companion mapper returns only ALARM_RECEIVE or
 * ALARM_NOT_RECEIVE, never ERROR, and its else-less when compiles only while the result type has
 * just these two cases.
 */
package app.mission

import app.category.selection.BenefitAlarm

enum class AlarmReceiveState {
    ALARM_RECEIVE, ALARM_NOT_RECEIVE, ERROR;

    companion object {
        fun fromAlarmMessageType(alarmMessageType: BenefitAlarm.AlarmReceiveResult): AlarmReceiveState {
            return when (alarmMessageType) {
                BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE -> ALARM_RECEIVE
                BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE -> ALARM_NOT_RECEIVE
            }
        }
    }
}
