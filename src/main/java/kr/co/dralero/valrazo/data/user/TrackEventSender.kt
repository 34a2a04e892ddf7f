package kr.co.dralero.valrazo.data.user

import c9.t_2
import p9.a_2
import app.user2.UserProfile
import app.reward.PointRequest

class TrackEventSender(
    private val eventIndex: String,
    private val deviceId: String,
    private val applicationId: String,
    private val repository: UserRepositoryImpl
) : (UserProfile) -> t_2<*> {
    override fun invoke(user: UserProfile): t_2<*> {
        val request = PointRequest(eventIndex, deviceId, applicationId, true)
        // The user id comes from each emitted profile; the other request fields are fixed at
        // construction.
        return repository.webservice.requestPoint(user.userId, request)
            .B(a_2.b())
    }
}
