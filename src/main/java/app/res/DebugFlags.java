package app.res;

public final class DebugFlags {
    public static final DebugFlags instance;

    public static final int limit;
    /**
     * isEnabled on any instance reads this single static field.
     */
    public static boolean enabled;

    static {
        instance = new DebugFlags();
        limit = 8;
    }

    public final boolean isEnabled() {
        return DebugFlags.enabled;
    }

    /**
     * True under Robolectric (unit tests), where endless UI animations are skipped.
     */
    public static boolean isTestEnvironment() {
        return "robolectric".equals(android.os.Build.FINGERPRINT);
    }
}
