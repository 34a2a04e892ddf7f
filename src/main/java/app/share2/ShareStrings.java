/*
 * Two int constants, inlined at compile time into code that reads them.
 */
package app.share2;

public abstract class ShareStrings {
    public static final int com_kakao_talk_chooser_text = 2131951934;

    public static final int status_bar_notification_info_overflow = 2131953533;
}
