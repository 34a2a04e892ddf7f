package app.model.more;

import org.jetbrains.annotations.NotNull;

public enum MoreAction {

    MORE,

    COLLAPSE,

    SHORTCUT;

    @NotNull

    public static v9.a_2 getEntries() {

        // Built once from values(), so entries follow declaration order.
        return $ENTRIES;

    }

    private static final v9.a_2 $ENTRIES;

    static

    {

        $ENTRIES = v9.b_2.a(values());

    }

}
