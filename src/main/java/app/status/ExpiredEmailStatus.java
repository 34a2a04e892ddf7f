package app.status;

public final class ExpiredEmailStatus extends RegisterTypeBase {
    /**
     * Shared instance whose value is "expired-email".
     */
    public static final ExpiredEmailStatus expiredEmail = new ExpiredEmailStatus();

    public ExpiredEmailStatus() {
        super("expired-email");
    }
}
