/*
 * Builds a SessionTimeoutListener with no arguments; its fields are filled separately.
 */
package app.lifecycle;

import dagger.internal.Factory;

public abstract class ViewModelFactory implements Factory<SessionTimeoutListener> {
    public static SessionTimeoutListener newInstance() {
        return new SessionTimeoutListener();
    }
}
