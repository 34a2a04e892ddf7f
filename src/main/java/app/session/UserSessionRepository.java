package app.session;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.home.entity.ShortcutEntity;

public interface UserSessionRepository {

    Flow observeSignInStatus();

    Flow observeExpiry();

    Flow observeUser();

    Flow observeAccount(ShortcutEntity.ShortcutType shortcutType);

    Flow observeSession();

    /**
     * A Kotlin suspending call seen from Java: it takes a Continuation and returns either the
     * result or a suspension marker.
     */
    Object refreshSession(Continuation continuation);

    Object signOut(Continuation continuation);

    Object deleteAccount(Continuation continuation);
}
