package usecase

import api.valrazo.ValrazoApi
import javax.inject.Inject

/** Tells the server that the user opened (read) one Beauty-On content. */
class BeautyOnReadUsecase @Inject constructor(private val valrazoApi: ValrazoApi) {
    suspend fun execute(beautyonId: Int) = valrazoApi.readBeautyOn(beautyonId)
}
