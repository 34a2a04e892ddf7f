package usecase

import api.WebService
import app.makeup.NewMakeupCardDto.NewMakeupCardDtoMapper.mapList
import app.makeup.entity.NewMakeupCardEntity
import io.reactivex.Single
import javax.inject.Inject

/** This week's new make-up cards; a response without data gives no cards. */
class FetchNewMakeupCardsUseCase @Inject constructor(private val webService: WebService) {
    operator fun invoke(): Single<List<NewMakeupCardEntity>> =
        webService.getNewMakeupCards()
            .map { (it.data ?: emptyList()).mapList() }
}
