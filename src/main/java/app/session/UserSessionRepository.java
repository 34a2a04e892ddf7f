package app.session;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g_2;

import app.home.entity.ShortcutEntity;

public interface UserSessionRepository {

    g_2 observeSignInStatus();

    g_2 observeExpiry();

    g_2 observeUser();

    g_2 observeAccount(ShortcutEntity.ShortcutType shortcutType);

    g_2 observeSession();

    /**
     * A Kotlin suspending call seen from Java: it takes a Continuation and returns either the
     * result or a suspension marker.
     */
    Object refreshSession(Continuation continuation);

    Object signOut(Continuation continuation);

    Object deleteAccount(Continuation continuation);
}
