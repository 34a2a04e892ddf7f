package app.dao;

import c9.p_2;

import app.user2.ApiCache;

public interface ApiCacheDao {

    c9.b_2 delete(ApiCache apiCache);

    p_2 insertAndReturnId(ApiCache apiCache);

    c9.b_2 update(ApiCache apiCache);

    /**
     * Looks up a single cache entry by the api and request pair, the same pair that delete and
     * update match on.
     */
    p_2 get(String api, String request);
}
