/*
 * Declares the Retrofit endpoints for event ads. It covers random banner and premium banner picks,
 * an ad's detail and winner info, and the ad's survey, which is fetched and answered by ad id.
 * Reads return RxJava Single values wrapped in BaseResponse, while the answer post returns a
 * Completable.
 */
package api.valrazo

import api.envelope.BaseResponse
import app.event.content.AdEventAnswerRequest
import app.event.content.AdEventContentResponse
import app.event.content.AdEventWinnerContent
import app.event.content.PremiumDADto
import app.event.content.SurveyResponse
import banner.BannerAdsRandomAdDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventAdApi {

    @GET("temp/banner-ads/random-ad")
    fun fetchRandomBannerAd(
        @Query("placement_id") placementId: Int
    ): Single<BaseResponse<BannerAdsRandomAdDto>>

    /**
     * A null creativeId drops the creative_id parameter from the request, so the detail is
     * requested by ad id alone.
     */
    @GET("event-ads/{ad_id}")
    fun fetchAdDetail(
        @Path("ad_id") adId: Int,
        @Query("creative_id") creativeId: Int?,
    ): Single<BaseResponse<AdEventContentResponse>>

    @GET("event-ads/{ad_id}/winner-info")
    fun fetchWinnerInfo(
        @Path("ad_id") adId: Int
    ): Single<BaseResponse<AdEventWinnerContent>>

    @GET("temp/premium-banner-ads/random-ad")
    fun fetchRandomPremiumBannerAd(): Single<BaseResponse<PremiumDADto>>

    @GET("event-ads/{ad_id}/survey")
    fun fetchSurvey(
        @Path("ad_id") adId: Int
    ): Single<BaseResponse<SurveyResponse>>

    @POST("event-ads/{ad_id}/survey-answers")
    fun submitSurveyAnswers(
        @Path("ad_id") adId: Int,
        @Body answerRequest: AdEventAnswerRequest,
    ): Completable
}
