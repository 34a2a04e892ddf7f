/*
 * For a given user profile, builds a PointRequest from the captured event index, device id and
 * application id, and sends it through the repository's webservice under that user's id.
 */
package kr.co.dralero.valrazo.data.user

import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import app.user2.UserProfile
import app.reward.PointRequest

class TrackEventSender(
    private val eventIndex: String,
    private val deviceId: String,
    private val applicationId: String,
    private val repository: UserRepositoryImpl
) : (UserProfile) -> SingleSource<*> {
    override fun invoke(user: UserProfile): SingleSource<*> {
        val request = PointRequest(eventIndex, deviceId, applicationId, true)
        // Subscription moves to the io scheduler, so the network request does not run on the
        // subscribing thread.
        return repository.webservice.requestPoint(user.userId, request)
            .subscribeOn(Schedulers.io())
    }
}
