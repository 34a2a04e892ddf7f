/*
 * Two product sizes, S then M; getEntries returns their EnumEntries, built from values() when the
 * class loads.
 */
package app.model.layout;

import org.jetbrains.annotations.NotNull;

public enum ProductSize {

    S,

    M;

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
