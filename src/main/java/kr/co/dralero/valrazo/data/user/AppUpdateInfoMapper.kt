/*
 * Turns a Play Core AppUpdateInfo into an UpdateAvailability and delivers it to an RxJava
 * SingleEmitter, so it can serve as the success callback of an update-info request.
 */
package kr.co.dralero.valrazo.data.user

import io.reactivex.SingleEmitter
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.product.model.UpdateAvailability

class AppUpdateInfoMapper(private val oldVersionCode: Int, private val emitter: SingleEmitter<UpdateAvailability>) : (AppUpdateInfo) -> Unit {
    override fun invoke(it: AppUpdateInfo) {
        val availableVersionCode = it.availableVersionCode()
        val updateAvailability = it.updateAvailability()
        // 2 is Play Core's UPDATE_AVAILABLE
        val newUpdateAvailability = if (updateAvailability == 2 &&
            availableVersionCode > oldVersionCode
        ) {
            // Example: oldVersionCode 100, status 2 and available 101 gives Available(101), while
            // available 100 with the same status gives NotAvailable.
            UpdateAvailability.Available(availableVersionCode)
        } else {
            UpdateAvailability.NotAvailable(updateAvailability, availableVersionCode)
        }
        // A disposed emitter gets nothing, and the result is dropped.
        if (emitter.isDisposed.not()) emitter.onSuccess(newUpdateAvailability)
    }
}
