package app.lifecycle;

import b9.d_2;

public abstract class ViewModelFactory implements d_2 {
    /**
     * Returns a new listener each call, with fields unset until InjectionHelper assigns them.
     */
    public static SessionTimeoutListener newInstance() {
        return new SessionTimeoutListener();
    }
}
