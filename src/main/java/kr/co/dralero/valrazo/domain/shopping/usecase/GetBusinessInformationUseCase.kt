/*
 * Fetches the shop detail response on IO schedulers and maps it to a BusinessInformationEntity
 * with the companion extension imported from that class.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.BusinessInformationEntity.Companion.toBusinessInformationEntity
import app.scheduling.applyIoSchedulers
import app.service2.WebServiceHolder

class GetBusinessInformationUseCase @Inject constructor(
    private val businessInformationRepository: WebServiceHolder
) {
    fun execute(): Single<BusinessInformationEntity> {
        // The map runs after the schedulers are applied, so the conversion happens on the stream's
        // configured threads.
        return businessInformationRepository.fetchResponse()
            .applyIoSchedulers()
            .map { it.toBusinessInformationEntity() }
    }
}
