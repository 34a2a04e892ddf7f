package app.model.size;

import org.jetbrains.annotations.NotNull;

public enum GarmentSize {
    S,
    M,
    L;

    @NotNull
    public static v9.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final v9.a_2 $ENTRIES;
    static
    {
        // Built once from values(), so entries follow declaration order.
        $ENTRIES = v9.b_2.a(values());
    }
}
