package app.product3;

import org.jetbrains.annotations.NotNull;

public enum RecommendTag {
    /**
     * The only constant. getValue() yields its lowercase string, not name().
     */
    RECOMMEND("recommend");

    @NotNull
    private final String value;

    RecommendTag(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private static final v9.a_2 $ENTRIES = v9.b_2.a(values());

    @NotNull
    public static v9.a_2 getEntries() {
        return $ENTRIES;
    }
}
