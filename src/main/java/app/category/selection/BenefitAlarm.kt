/*
 * Holds whether the user agreed to event-benefit notifications, plus the two messages shown after
 * a receive attempt. Instances come from an AgreementResponse through the companion's
 * fromResponse.
 */
package app.category.selection

import app.user.AgreementResponse
import kr.co.dralero.valrazo.common.extension.DateExtensions

class BenefitAlarm(val isEventBenefitAgreed: Boolean) {

    fun isBenefitAgreed(): Boolean {
        return isEventBenefitAgreed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BenefitAlarm) return false

        if (isEventBenefitAgreed != other.isEventBenefitAgreed) return false

        return true
    }

    override fun hashCode(): Int {
        return isEventBenefitAgreed.hashCode()
    }

    override fun toString(): String {
        return "BenefitAlarm(isEventBenefitAgreed=$isEventBenefitAgreed)"
    }

    enum class AlarmReceiveResult(val message: String) {
        /**
         * getCurrentDate runs only once, when the enum is first initialized, so this message keeps
         * that date for every later use.
         */
        VALRAZO_ALARM_RECEIVE("알림 받기 완료!\n${DateExtensions.getCurrentDate()} 마케팅 정보 수신 동의했어요"),
        VALRAZO_ALARM_NOT_RECEIVE("알림 받기가 실패했습니다")
    }

    companion object BenefitAlarmFactory {

        /**
         * This is a member extension, so it can only be called with the companion in scope, e.g.
         * with(BenefitAlarm) { response.fromResponse() }.
         */
        fun AgreementResponse.fromResponse() : BenefitAlarm {
            return BenefitAlarm(
               isEventBenefitAgreed = this.isEventBenefitAgreed
            )
        }
    }
}
