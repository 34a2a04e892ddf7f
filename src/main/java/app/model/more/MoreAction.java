/*
 * Three actions, MORE, COLLAPSE and SHORTCUT; getEntries returns a typed EnumEntries list in that
 * declaration order, created at class load.
 */
package app.model.more;

import org.jetbrains.annotations.NotNull;

public enum MoreAction {

    MORE,

    COLLAPSE,

    SHORTCUT;

    @NotNull

    public static kotlin.enums.EnumEntries<MoreAction> getEntries() {

        return $ENTRIES;

    }

    private static final kotlin.enums.EnumEntries<MoreAction> $ENTRIES;

    static

    {

        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    }

}
