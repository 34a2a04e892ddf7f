/*
 * Singleton of light-palette colors, each copied from a PaletteColors getter at class load, which
 * initializes PaletteColors first. Getters are instance methods over static fields, reached
 * through INSTANCE.
 */
package app.ui.palette;

public final class LightColorScheme {

    public final long getLight4() {
        return light4;
    }

    public final long getLight5() {
        return light5;
    }

    public final long getLight6() {
        return light6;
    }

    public final long getLight7() {
        return light7;
    }

    public final long getLight1() {
        return light1;
    }

    public final long getLight3() {
        return light3;
    }

    public final long getLight8() {
        return light8;
    }

    public static final LightColorScheme INSTANCE = new LightColorScheme();

    /**
     * light1 shares color4 with DarkColorScheme.dark1, so changing that palette entry moves both.
     */
    private static final long light1 = PaletteColors.getColor4();
    private static final long light2 = PaletteColors.getColor3();
    private static final long light3 = PaletteColors.getColor10();
    private static final long light4 = PaletteColors.getColor97();
    /**
     * light5 and light6 both take color100, so they hold the same value.
     */
    private static final long light5 = PaletteColors.getColor100();
    private static final long light6 = PaletteColors.getColor100();
    private static final long light7 = PaletteColors.getColor93();
    private static final long light8 = PaletteColors.getColor20();
    private static final long light9 = PaletteColors.getColor19();
}
