/*
 * The static create builds a new AuthHeaderInterceptor from a UserEditor and a string on every
 * call, without caching.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit;

import app.dao.UserEditor;

public abstract class RetrofitServiceFactory implements dagger.internal.Factory<AuthHeaderInterceptor> {
    public static AuthHeaderInterceptor create(UserEditor userEditor, String str) {
        return new AuthHeaderInterceptor(userEditor, str);
    }
}
