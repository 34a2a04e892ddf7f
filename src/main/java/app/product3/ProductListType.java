package app.product3;

import org.jetbrains.annotations.NotNull;

/**
 * No string payload. Reordering constants changes their ordinal() values.
 */
public enum ProductListType {
    EXTRA,
    DEFAULT,
    CATEGORY;

    private static final v9.a_2 $ENTRIES = v9.b_2.a(values());

    @NotNull
    public static v9.a_2 getEntries() {
        return $ENTRIES;
    }
}
