package usecase

import api.WebService
import app.makeup.MakeupCollectionTabBannerDto.MakeupCollectionTabBannerDtoMapper.toModel
import app.makeup.entity.BannerEntity
import io.reactivex.Single
import javax.inject.Inject

/** The make-up collection tab's banner (colour-cosmetics check views and intro images). */
class FetchBannerUseCase @Inject constructor(private val webService: WebService) {
    operator fun invoke(): Single<BannerEntity> =
        webService.getMakeupCollectionBanner()
            .map { checkNotNull(it.data).toModel() }
}
