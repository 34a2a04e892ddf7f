package usecase

import api.WebService
import app.makeup.MakeupCategoryDto.MakeupCategoryDtoMapper.mapList
import app.makeup.entity.MakeupCategoryEntity
import io.reactivex.Single
import javax.inject.Inject

/** The make-up categories of the collection tab, in the server's order (one list feeds both filter strips). */
class FetchMakeupCategoryUseCase @Inject constructor(private val webService: WebService) {
    operator fun invoke(): Single<List<MakeupCategoryEntity>> =
        webService.getMakeupCategories()
            .map { checkNotNull(it.data).mapList() }
}
