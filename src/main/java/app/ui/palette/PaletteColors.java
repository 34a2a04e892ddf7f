/*
 * Holds 103 Compose colors, each built once at class load from a decimal ARGB literal and read
 * through its own static getter; the abstract class has only static members. Every literal lies
 * between 4278190080 (0xFF000000) and 4294967295 (0xFFFFFFFF), so every color has alpha 0xFF and
 * is fully opaque. DarkColorScheme and LightColorScheme copy several of these at their own class
 * load, so a changed literal also changes those schemes. Getters appear above the fields, which is
 * legal for static members, and class initialization assigns every field before any outside call
 * gets a value back.
 */
package app.ui.palette;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PaletteColors {

    /**
     * Returns the value Compose's Color function produced from the literal, not the literal
     * itself; that Color value class appears in Java as a plain long.
     */
    public static final long getColor1() {
        return color1;
    }

    public static final long getColor2() {
        return color2;
    }

    /**
     * Copied into LightColorScheme.light2 when that class loads.
     */
    public static final long getColor3() {
        return color3;
    }

    /**
     * Copied into both DarkColorScheme.dark1 and LightColorScheme.light1, so editing color4 shifts
     * both schemes at once.
     */
    public static final long getColor4() {
        return color4;
    }

    public static final long getColor5() {
        return color5;
    }

    public static final long getColor6() {
        return color6;
    }

    public static final long getColor7() {
        return color7;
    }

    public static final long getColor8() {
        return color8;
    }

    public static final long getColor9() {
        return color9;
    }

    /**
     * Copied into LightColorScheme.light3.
     */
    public static final long getColor10() {
        return color10;
    }

    public static final long getColor11() {
        return color11;
    }

    public static final long getColor12() {
        return color12;
    }

    public static final long getColor13() {
        return color13;
    }

    public static final long getColor14() {
        return color14;
    }

    public static final long getColor15() {
        return color15;
    }

    public static final long getColor16() {
        return color16;
    }

    public static final long getColor17() {
        return color17;
    }

    public static final long getColor18() {
        return color18;
    }

    /**
     * Copied into LightColorScheme.light9.
     */
    public static final long getColor19() {
        return color19;
    }

    /**
     * Copied into LightColorScheme.light8.
     */
    public static final long getColor20() {
        return color20;
    }

    public static final long getColor21() {
        return color21;
    }

    public static final long getColor22() {
        return color22;
    }

    public static final long getColor23() {
        return color23;
    }

    public static final long getColor24() {
        return color24;
    }

    public static final long getColor25() {
        return color25;
    }

    public static final long getColor26() {
        return color26;
    }

    public static final long getColor27() {
        return color27;
    }

    public static final long getColor28() {
        return color28;
    }

    public static final long getColor29() {
        return color29;
    }

    public static final long getColor30() {
        return color30;
    }

    public static final long getColor31() {
        return color31;
    }

    public static final long getColor32() {
        return color32;
    }

    public static final long getColor33() {
        return color33;
    }

    /**
     * Copied into DarkColorScheme.dark6.
     */
    public static final long getColor34() {
        return color34;
    }

    public static final long getColor35() {
        return color35;
    }

    public static final long getColor36() {
        return color36;
    }

    public static final long getColor37() {
        return color37;
    }

    public static final long getColor38() {
        return color38;
    }

    public static final long getColor39() {
        return color39;
    }

    public static final long getColor40() {
        return color40;
    }

    public static final long getColor41() {
        return color41;
    }

    public static final long getColor42() {
        return color42;
    }

    public static final long getColor43() {
        return color43;
    }

    public static final long getColor44() {
        return color44;
    }

    public static final long getColor45() {
        return color45;
    }

    public static final long getColor46() {
        return color46;
    }

    public static final long getColor47() {
        return color47;
    }

    public static final long getColor48() {
        return color48;
    }

    public static final long getColor49() {
        return color49;
    }

    public static final long getColor50() {
        return color50;
    }

    public static final long getColor51() {
        return color51;
    }

    public static final long getColor52() {
        return color52;
    }

    public static final long getColor53() {
        return color53;
    }

    public static final long getColor54() {
        return color54;
    }

    public static final long getColor55() {
        return color55;
    }

    public static final long getColor56() {
        return color56;
    }

    public static final long getColor57() {
        return color57;
    }

    public static final long getColor58() {
        return color58;
    }

    public static final long getColor59() {
        return color59;
    }

    public static final long getColor60() {
        return color60;
    }

    public static final long getColor61() {
        return color61;
    }

    public static final long getColor62() {
        return color62;
    }

    public static final long getColor63() {
        return color63;
    }

    public static final long getColor64() {
        return color64;
    }

    public static final long getColor65() {
        return color65;
    }

    public static final long getColor66() {
        return color66;
    }

    public static final long getColor67() {
        return color67;
    }

    public static final long getColor68() {
        return color68;
    }

    public static final long getColor69() {
        return color69;
    }

    public static final long getColor70() {
        return color70;
    }

    public static final long getColor71() {
        return color71;
    }

    public static final long getColor72() {
        return color72;
    }

    public static final long getColor73() {
        return color73;
    }

    public static final long getColor74() {
        return color74;
    }

    public static final long getColor75() {
        return color75;
    }

    public static final long getColor76() {
        return color76;
    }

    public static final long getColor77() {
        return color77;
    }

    public static final long getColor78() {
        return color78;
    }

    public static final long getColor79() {
        return color79;
    }

    public static final long getColor80() {
        return color80;
    }

    public static final long getColor81() {
        return color81;
    }

    public static final long getColor82() {
        return color82;
    }

    public static final long getColor83() {
        return color83;
    }

    public static final long getColor84() {
        return color84;
    }

    public static final long getColor85() {
        return color85;
    }

    public static final long getColor86() {
        return color86;
    }

    public static final long getColor87() {
        return color87;
    }

    public static final long getColor88() {
        return color88;
    }

    public static final long getColor89() {
        return color89;
    }

    public static final long getColor90() {
        return color90;
    }

    /**
     * Copied into DarkColorScheme.dark3; it is also the darkest step of the gray run from color91
     * to color101.
     */
    public static final long getColor91() {
        return color91;
    }

    public static final long getColor92() {
        return color92;
    }

    /**
     * Copied into LightColorScheme.light7.
     */
    public static final long getColor93() {
        return color93;
    }

    /**
     * Copied into DarkColorScheme.dark4.
     */
    public static final long getColor94() {
        return color94;
    }

    public static final long getColor95() {
        return color95;
    }

    public static final long getColor96() {
        return color96;
    }

    /**
     * Copied into LightColorScheme.light4.
     */
    public static final long getColor97() {
        return color97;
    }

    /**
     * Copied into both DarkColorScheme.dark2 and dark5.
     */
    public static final long getColor98() {
        return color98;
    }

    public static final long getColor99() {
        return color99;
    }

    /**
     * Copied into both LightColorScheme.light5 and light6.
     */
    public static final long getColor100() {
        return color100;
    }

    public static final long getColor101() {
        return color101;
    }

    public static final long getColor102() {
        return color102;
    }

    public static final long getColor103() {
        return color103;
    }

    /**
     * The L suffix is required: 4278866010 exceeds the int maximum 2147483647, so without it the
     * literal would not compile. It equals 0xFF0A505A, read as alpha 0xFF, red 0x0A, green 0x50,
     * blue 0x5A, and every other literal splits into channels the same way.
     */
    private static final long color1 = ColorKt.Color(4278866010L);
    /**
     * 4278226065 minus 4278190080 leaves 35985, which is 140 times 256 plus 145, so the color is
     * 0xFF008C91 with red 0, green 0x8C, blue 0x91.
     */
    private static final long color2 = ColorKt.Color(4278226065L);
    /**
     * 0xFF00A5AA: red 0, green 165, blue 170.
     */
    private static final long color3 = ColorKt.Color(4278232490L);
    /**
     * 4279883730 minus 4278190080 is 1693650, which is 25 times 65536 plus 215 times 256 plus 210,
     * giving 0xFF19D7D2.
     */
    private static final long color4 = ColorKt.Color(4279883730L);
    private static final long color5 = ColorKt.Color(4282835420L);
    private static final long color6 = ColorKt.Color(4286768870L);
    private static final long color7 = ColorKt.Color(4289392880L);
    private static final long color8 = ColorKt.Color(4292212470L);
    private static final long color9 = ColorKt.Color(4293852155L);
    /**
     * 0xFFF7FDFD: red 247, green and blue 253.
     */
    private static final long color10 = ColorKt.Color(4294442493L);
    private static final long color11 = ColorKt.Color(4282133865L);
    private static final long color12 = ColorKt.Color(4283118220L);
    private static final long color13 = ColorKt.Color(4284757955L);
    private static final long color14 = ColorKt.Color(4286071260L);
    private static final long color15 = ColorKt.Color(4288048885L);
    private static final long color16 = ColorKt.Color(4289038330L);
    private static final long color17 = ColorKt.Color(4290356730L);
    private static final long color18 = ColorKt.Color(4292002810L);
    /**
     * 0xFFEBE1FA: red 235, green 225, blue 250.
     */
    private static final long color19 = ColorKt.Color(4293648890L);
    /**
     * 0xFFFAF5FF: red 250, green 245, blue 255.
     */
    private static final long color20 = ColorKt.Color(4294637055L);
    private static final long color21 = ColorKt.Color(4279837520L);
    private static final long color22 = ColorKt.Color(4280166495L);
    private static final long color23 = ColorKt.Color(4280824435L);
    private static final long color24 = ColorKt.Color(4281154690L);
    private static final long color25 = ColorKt.Color(4283131065L);
    private static final long color26 = ColorKt.Color(4285762785L);
    private static final long color27 = ColorKt.Color(4287407605L);
    private static final long color28 = ColorKt.Color(4289381375L);
    private static final long color29 = ColorKt.Color(4291353855L);
    private static final long color30 = ColorKt.Color(4293325055L);
    private static final long color31 = ColorKt.Color(4284094750L);
    private static final long color32 = ColorKt.Color(4290656055L);
    private static final long color33 = ColorKt.Color(4294261820L);
    /**
     * 0xFFFF5555: red 255, green and blue 85 each.
     */
    private static final long color34 = ColorKt.Color(4294923605L);
    private static final long color35 = ColorKt.Color(4294930020L);
    private static final long color36 = ColorKt.Color(4294937730L);
    private static final long color37 = ColorKt.Color(4294945435L);
    private static final long color38 = ColorKt.Color(4294954435L);
    private static final long color39 = ColorKt.Color(4294959575L);
    /**
     * 0xFFFFF5F0: red 255, green 245, blue 240.
     */
    private static final long color40 = ColorKt.Color(4294964720L);
    private static final long color41 = ColorKt.Color(4284750135L);
    private static final long color42 = ColorKt.Color(4291636565L);
    private static final long color43 = ColorKt.Color(4294259300L);
    private static final long color44 = ColorKt.Color(4294922365L);
    private static final long color45 = ColorKt.Color(4294933920L);
    private static final long color46 = ColorKt.Color(4294941620L);
    private static final long color47 = ColorKt.Color(4294948040L);
    private static final long color48 = ColorKt.Color(4294954460L);
    private static final long color49 = ColorKt.Color(4294959595L);
    /**
     * 0xFFFFF0FA: red 255, green 240, blue 250.
     */
    private static final long color50 = ColorKt.Color(4294963450L);
    private static final long color51 = ColorKt.Color(4280499250L);
    private static final long color52 = ColorKt.Color(4280179270L);
    /**
     * 0xFF007D5A: red 0, green 125, blue 90.
     */
    private static final long color53 = ColorKt.Color(4278222170L);
    /**
     * 0xFF00A06E: red 0, green 160, blue 110.
     */
    private static final long color54 = ColorKt.Color(4278231150L);
    private static final long color55 = ColorKt.Color(4280859000L);
    private static final long color56 = ColorKt.Color(4283819655L);
    private static final long color57 = ColorKt.Color(4288084620L);
    private static final long color58 = ColorKt.Color(4290707370L);
    private static final long color59 = ColorKt.Color(4292673485L);
    private static final long color60 = ColorKt.Color(4294311915L);
    private static final long color61 = ColorKt.Color(4285411850L);
    private static final long color62 = ColorKt.Color(4290662420L);
    /**
     * 4294931220 minus 4278190080 is 16741140; taking away 255 times 65536 leaves 29460, which is
     * 115 times 256 plus 20, so the color is 0xFFFF7314.
     */
    private static final long color63 = ColorKt.Color(4294931220L);
    private static final long color64 = ColorKt.Color(4294935040L);
    private static final long color65 = ColorKt.Color(4294940190L);
    private static final long color66 = ColorKt.Color(4294945340L);
    private static final long color67 = ColorKt.Color(4294950500L);
    private static final long color68 = ColorKt.Color(4294958230L);
    private static final long color69 = ColorKt.Color(4294962110L);
    private static final long color70 = ColorKt.Color(4294964700L);
    private static final long color71 = ColorKt.Color(4283445790L);
    private static final long color72 = ColorKt.Color(4290341160L);
    /**
     * 0xFFFFAA00: red 255, green 170, blue 0.
     */
    private static final long color73 = ColorKt.Color(4294945280L);
    private static final long color74 = ColorKt.Color(4294950420L);
    private static final long color75 = ColorKt.Color(4294954280L);
    private static final long color76 = ColorKt.Color(4294958145L);
    private static final long color77 = ColorKt.Color(4294960730L);
    private static final long color78 = ColorKt.Color(4294963350L);
    private static final long color79 = ColorKt.Color(4294964680L);
    /**
     * 0xFFFFFAE1: red 255, green 250, blue 225.
     */
    private static final long color80 = ColorKt.Color(4294965985L);
    private static final long color81 = ColorKt.Color(4280037498L);
    private static final long color82 = ColorKt.Color(4281815230L);
    private static final long color83 = ColorKt.Color(4282477050L);
    /**
     * 0xFF467DFF: red 70, green 125, blue 255.
     */
    private static final long color84 = ColorKt.Color(4282809855L);
    private static final long color85 = ColorKt.Color(4284453375L);
    private static final long color86 = ColorKt.Color(4285769215L);
    private static final long color87 = ColorKt.Color(4287412735L);
    private static final long color88 = ColorKt.Color(4289712895L);
    private static final long color89 = ColorKt.Color(4291684095L);
    private static final long color90 = ColorKt.Color(4293654015L);
    /**
     * From here to color101 every entry has equal red, green and blue, rising through 0x11, 0x3D,
     * 0x66, 0x99, 0xAA, 0xC4, 0xD8, 0xE8, 0xF2, 0xF7 and 0xFA, so these eleven form a gray scale
     * ordered from dark to light.
     */
    private static final long color91 = ColorKt.Color(4279308561L);
    private static final long color92 = ColorKt.Color(4282203453L);
    private static final long color93 = ColorKt.Color(4284900966L);
    private static final long color94 = ColorKt.Color(4288256409L);
    private static final long color95 = ColorKt.Color(4289374890L);
    private static final long color96 = ColorKt.Color(4291085508L);
    private static final long color97 = ColorKt.Color(4292401368L);
    /**
     * 0xFFE8E8E8, 232 in each channel.
     */
    private static final long color98 = ColorKt.Color(4293454056L);
    private static final long color99 = ColorKt.Color(4294111986L);
    /**
     * 0xFFF7F7F7, 247 in each channel.
     */
    private static final long color100 = ColorKt.Color(4294440951L);
    private static final long color101 = ColorKt.Color(4294638330L);
    /**
     * 4278190080 is exactly 0xFF000000, opaque black, and the smallest literal in the class.
     */
    private static final long color102 = ColorKt.Color(4278190080L);
    /**
     * 4294967295 is 0xFFFFFFFF, opaque white, and the largest literal in the class.
     */
    private static final long color103 = ColorKt.Color(4294967295L);
}
