package app.status;

public final class ExpiredEmailStatus extends RegisterTypeBase {
    /**
     * Shared instance whose base is built from "expired-email" and null.
     */
    public static final ExpiredEmailStatus expiredEmail = new ExpiredEmailStatus();

    public ExpiredEmailStatus() {
        super("expired-email", null);
    }
}
