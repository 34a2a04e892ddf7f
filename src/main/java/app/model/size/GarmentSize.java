/*
 * Garment sizes S, M and L in that declaration order; getEntries returns them as EnumEntries built
 * at class load.
 */
package app.model.size;

import org.jetbrains.annotations.NotNull;

public enum GarmentSize {
    S,
    M,
    L;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES;
    static
    {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
