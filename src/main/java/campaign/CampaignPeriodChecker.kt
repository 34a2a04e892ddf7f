/*
 * Reports whether the current time lies inside a fixed campaign window; both bounds are parsed in
 * Asia/Seoul time on every call.
 */
package campaign

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class CampaignPeriodChecker @Inject constructor() : PeriodChecker {

    /** KST 2025/06/04 10:00 ~ 2025/06/14 10:00 */
    override fun isCampaignActive(): Boolean {
        val kst = TimeZone.getTimeZone("Asia/Seoul")     //  한국 표준시
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = kst
        }
        // If either bound fails to parse, the method reports false; otherwise both ends of the
        // window count as inside.
        val start = df.parse("2025-06-04 10:00")?.time ?: return false
        val end = df.parse("2025-06-14 10:00")?.time ?: return false
        val now = System.currentTimeMillis()
        return now in start..end
    }

    companion object
}
