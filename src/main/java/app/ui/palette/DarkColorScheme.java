/*
 * Singleton whose dark-palette values are copied from PaletteColors when this class loads, which
 * forces PaletteColors to initialize first; dark2 and dark5 both come from color98, so they always
 * match.
 */
package app.ui.palette;

public final class DarkColorScheme {

    public final long getDark2() {
        return dark2;
    }

    public final long getDark3() {
        return dark3;
    }

    public final long getDark5() {
        return dark5;
    }

    public final long getDark1() {
        return dark1;
    }

    public final long getDark6() {
        return dark6;
    }

    public static final DarkColorScheme INSTANCE = new DarkColorScheme();

    /**
     * These are assigned after INSTANCE is created, which is harmless because the constructor
     * reads none of them and outside callers only see finished values.
     */
    private static final long dark1 = PaletteColors.getColor4();
    private static final long dark2 = PaletteColors.getColor98();
    private static final long dark3 = PaletteColors.getColor91();
    private static final long dark4 = PaletteColors.getColor94();
    private static final long dark5 = PaletteColors.getColor98();
    private static final long dark6 = PaletteColors.getColor34();
}
