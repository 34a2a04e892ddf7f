/*
 * Callback for a user operation: a UserProfile on success, a RegisterType on failure.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

import auth.RegisterType;

import app.user2.UserProfile;

public interface ResultCallback {

    void onSuccess(@NotNull UserProfile user);

    void onFailure(@NotNull RegisterType resultCode);
}
