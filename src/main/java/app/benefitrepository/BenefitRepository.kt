package app.benefitrepository

import app.benefit.BenefitSummaryEntity
import app.type.Common
import app.type.ConditionCheckEntity
import app.type.FixedType
import app.type.MissionCompleteEntity
import app.type.MissionEntity
import app.type.PageType

/** Benefit (point mission) data for the benefit screens and popups. */
interface BenefitRepository {
    suspend fun fetchBenefitList(): Common

    /** True when there is no condition-check benefit or one of them is completed. */
    suspend fun hasUnmetCondition(): Boolean

    suspend fun isScreenVisible(screenType: PageType): Boolean

    suspend fun fetchPointInfo(screenType: PageType, pointType: FixedType): Int

    suspend fun fetchBenefitDetail(type: String): MissionEntity

    suspend fun fetchBenefitNotice(type: String): MissionCompleteEntity

    suspend fun fetchBenefitSummary(): BenefitSummaryEntity

    /** The notice shown on the condition-check screen. */
    suspend fun fetchConditionCheckNotice(): ConditionCheckEntity
}
