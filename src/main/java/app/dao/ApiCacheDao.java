/*
 * Declares RxJava-based storage for ApiCache entries: writes return Completable or Single, and the
 * lookup takes api and request strings.
 */
package app.dao;

import io.reactivex.Single;

import app.user2.ApiCache;

public interface ApiCacheDao {

    io.reactivex.Completable delete(ApiCache apiCache);

    io.reactivex.Completable insert(ApiCache apiCache);

    Single<Long> insertAndReturnId(ApiCache apiCache);

    io.reactivex.Completable update(ApiCache apiCache);

    Single<ApiCache> get(String api, String request);
}
