/*
 * Three launcher icon identifiers, 0x7f100000 to 0x7f100002; ic_launcher_round is set in the
 * static block, not inlined.
 */
package app.res;

public abstract class LauncherIds {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round;

    static {
        ic_launcher_round = 0x7f100002;
    }
}
