/*
 * Declares a session data source with five Flow streams of shortcut lists or landing status, one
 * of them filtered by ShortcutType. It also declares suspend-style operations and calls that fetch
 * home content.
 */
package app.session;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.home.entity.HomeBannerEntity;
import app.home.entity.ReviewPickEntity;
import entity.HomeSearchTrendEntity;
import app.home.entity.ShortcutEntity;
import app.home.entity.StatusLandingEntity;
import dto.SplashItem;
import review3.ReviewSummary;

public interface UserSessionRepository {

    Flow<List<ShortcutEntity>> observeSignInStatus();

    Flow<StatusLandingEntity> observeExpiry();

    Flow<List<ShortcutEntity>> observeUser();

    Flow<List<ShortcutEntity>> observeAccount(ShortcutEntity.ShortcutType shortcutType);

    Flow<List<ShortcutEntity>> observeSession();

    /**
     * Each Continuation-taking method is a Kotlin suspend function seen from Java: it either
     * returns its result directly or returns the coroutine suspension marker and later resumes the
     * continuation with the value.
     */
    Object refreshSession(Continuation<? super String> continuation);

    Object signOut(Continuation<? super List<ReviewSummary>> continuation);

    Object deleteAccount(Continuation<? super List<SplashItem>> continuation);

    /** The search-trend keywords (GET search-trends), read once per collection. */
    Flow<List<HomeSearchTrendEntity>> observeSearchTrends();

    /** The review picks of the home screen (GET home/review-picks). */
    Object getReviewPicks(Continuation<? super List<ReviewPickEntity>> continuation);

    /** The home top banners (GET home/banners). */
    Object getHomeBanners(Continuation<? super HomeBannerEntity> continuation);
}
