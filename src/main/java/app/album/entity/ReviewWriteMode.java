package app.album.entity;

import org.jetbrains.annotations.NotNull;

import v9.a_2;
import v9.b_2;

public enum ReviewWriteMode {
    DEFAULT_REVIEW_WRITE,
    SMART_REVIEW_WRITE,
    DEFAULT;

    /**
     * This is built once at class initialization from values(), which lists constants in
     * declaration order.
     */
    private static final a_2 entries = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return entries;
    }
}
