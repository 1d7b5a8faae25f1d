/*
 * Theme for a chat screen, kept entirely as serializable strings. Identity and image values have
 * plain getters, while each color is stored as text and parsed only when its resolve method is
 * called. Every resolve method runs parseColorOrInvalid and, if the string is missing or
 * unparseable, falls back to an app color resource read through the Context it is given. The
 * Context is passed per call and never stored, and each call re-parses the current string.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import java.io.Serializable;

public class ChatTheme implements Serializable {

    /**
     * Sentinel for no usable color. Integer.MAX_VALUE is 0x7FFFFFFF, so a theme string of
     * #7FFFFFFF parses to this same value and also gets the fallback.
     */
    private static final int INVALID_COLOR = Integer.MAX_VALUE;

    /**
     * Explicit version for Java serialization, so it does not depend on the default computed from
     * this class's members.
     */
    static final long serialVersionUID = 1L;

    String category;
    String id;
    String name;

    String backgroundImage;
    String previewImage;
    String coverImage;

    /**
     * Color fields hold text in any form Color.parseColor accepts, such as #RRGGBB, #AARRGGBB or a
     * color name; null means use the default.
     */
    String toolbarStartColor;
    String toolbarEndColor;

    String pinColor;
    String pinBackgroundColor;

    String datePanelColor;
    String panelColor;
    String unreadMessagePanelColor;
    String newMessageBackgroundColor;
    String newMessageForegroundColor;
    String newMessageHintColor;

    String defaultUserAvatarColor;

    String backgroundMessageOursColor;
    String backgroundMessageOursDarkColor;

    String backgroundMessageOthersColor;
    String backgroundMessageOthersDarkColor;

    String progressbarDefaultColor;
    String progressbarStartColor;
    String progressbarEndColor;
    String messageTopLineDarkColor;
    String messageTopLineMiddleColor;
    String messageIconBackgroundTopColor;
    String messageIconBackgroundBottomColor;
    String messageResponseButtonColor;

    String pollMessageButtonColor;
    String pollMessageSelectedButtonColor;

    String attachmentDownloadProgressColor;

    String voiceButtonColor;
    String datePanelTextColor;

    /**
     * Within this class, only id and name have setters; colors and images arrive through field
     * access or deserialization.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Example: "#FF0000" gives 0xFFFF0000, while null or an unknown name gives the
     * toolbar_start_color resource.
     */
    public int resolveToolbarStartColor(Context context) {
        int color = parseColorOrInvalid(toolbarStartColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.toolbar_start_color)
                : color;
    }

    /**
     * Falls back to toolbar_end_color, the other end of the toolbar pair.
     */
    public int resolveToolbarEndColor(Context context) {
        int color = parseColorOrInvalid(toolbarEndColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.toolbar_end_color)
                : color;
    }

    /**
     * Default is the bg_pin resource.
     */
    public int resolvePinColor(Context context) {
        int color = parseColorOrInvalid(pinColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_pin)
                : color;
    }

    /**
     * primary_color_light is the shared default for this and several other colors, so changing
     * that resource restyles all of them.
     */
    public int resolvePinBackgroundColor(Context context) {
        int color = parseColorOrInvalid(pinBackgroundColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_light)
                : color;
    }

    /**
     * Default is bg_date_panel; its text color is resolved separately by
     * resolveDatePanelTextColor.
     */
    public int resolveDatePanelColor(Context context) {
        int color = parseColorOrInvalid(datePanelColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_date_panel)
                : color;
    }

    /**
     * Default is bg_message_panel_normal.
     */
    public int resolvePanelColor(Context context) {
        int color = parseColorOrInvalid(panelColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_message_panel_normal)
                : color;
    }

    /**
     * Default is unread_message_panel_color.
     */
    public int resolveUnreadMessagePanelColor(Context context) {
        int color = parseColorOrInvalid(unreadMessagePanelColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.unread_message_panel_color)
                : color;
    }

    /**
     * Default is primary_color_light, the same as the pin background.
     */
    public int resolveDefaultUserAvatarColor(Context context) {
        int color = parseColorOrInvalid(defaultUserAvatarColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_light)
                : color;
    }

    /**
     * Default is bg_message_ours; the dark variant is resolved on its own.
     */
    public int resolveBackgroundMessageOursColor(Context context) {
        int color = parseColorOrInvalid(backgroundMessageOursColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_message_ours)
                : color;
    }

    /**
     * Default is bg_message_ours_dark, independent of whether the normal ours color is themed.
     */
    public int resolveBackgroundMessageOursDarkColor(Context context) {
        int color = parseColorOrInvalid(backgroundMessageOursDarkColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_message_ours_dark)
                : color;
    }

    /**
     * Default is bg_message_others.
     */
    public int resolveBackgroundMessageOthersColor(Context context) {
        int color = parseColorOrInvalid(backgroundMessageOthersColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_message_others)
                : color;
    }

    /**
     * Default is bg_message_others_dark, resolved independently of the lighter color.
     */
    public int resolveBackgroundMessageOthersDarkColor(Context context) {
        int color = parseColorOrInvalid(backgroundMessageOthersDarkColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.bg_message_others_dark)
                : color;
    }

    /**
     * Default is progressbar_default.
     */
    public int resolveProgressbarDefaultColor(Context context) {
        int color = parseColorOrInvalid(progressbarDefaultColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.progressbar_default)
                : color;
    }

    /**
     * Start falls back to primary_color and the end color to primary_color_light.
     */
    public int resolveProgressbarStartColor(Context context) {
        int color = parseColorOrInvalid(progressbarStartColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color)
                : color;
    }

    /**
     * Default is primary_color_light.
     */
    public int resolveProgressbarEndColor(Context context) {
        int color = parseColorOrInvalid(progressbarEndColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_light)
                : color;
    }

    /**
     * Default is primary_color, while the middle line defaults to primary_color_light.
     */
    public int resolveMessageTopLineDarkColor(Context context) {
        int color = parseColorOrInvalid(messageTopLineDarkColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color)
                : color;
    }

    /**
     * Default is primary_color_light.
     */
    public int resolveMessageTopLineMiddleColor(Context context) {
        int color = parseColorOrInvalid(messageTopLineMiddleColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_light)
                : color;
    }

    /**
     * Top falls back to primary_color and bottom to primary_color_light.
     */
    public int resolveMessageIconBackgroundTopColor(Context context) {
        int color = parseColorOrInvalid(messageIconBackgroundTopColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color)
                : color;
    }

    /**
     * Default is primary_color_light.
     */
    public int resolveMessageIconBackgroundBottomColor(Context context) {
        int color = parseColorOrInvalid(messageIconBackgroundBottomColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_light)
                : color;
    }

    /**
     * Default is primary_color.
     */
    public int resolveMessageResponseButtonColor(Context context) {
        int color = parseColorOrInvalid(messageResponseButtonColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color)
                : color;
    }

    /**
     * Default is poll_button_default; the selected state falls back to primary_color instead.
     */
    public int resolvePollMessageButtonColor(Context context) {
        int color = parseColorOrInvalid(pollMessageButtonColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.poll_button_default)
                : color;
    }

    /**
     * Default is primary_color.
     */
    public int resolvePollMessageSelectedButtonColor(Context context) {
        int color = parseColorOrInvalid(pollMessageSelectedButtonColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color)
                : color;
    }

    /**
     * Default is accent_color, the only method here that uses it.
     */
    public int resolveAttachmentDownloadProgressColor(Context context) {
        int color = parseColorOrInvalid(attachmentDownloadProgressColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.accent_color)
                : color;
    }

    /**
     * Default is primary_color_dark, the only method here that uses it.
     */
    public int resolveVoiceButtonColor(Context context) {
        int color = parseColorOrInvalid(voiceButtonColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.primary_color_dark)
                : color;
    }

    /**
     * Default is text_date_panel.
     */
    public int resolveDatePanelTextColor(Context context) {
        int color = parseColorOrInvalid(datePanelTextColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.text_date_panel)
                : color;
    }

    /**
     * Default is the white resource.
     */
    public int resolveNewMessageBackgroundColor(Context context) {
        int color = parseColorOrInvalid(newMessageBackgroundColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.white)
                : color;
    }

    /**
     * Default is black_text.
     */
    public int resolveNewMessageForegroundColor(Context context) {
        int color = parseColorOrInvalid(newMessageForegroundColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.black_text)
                : color;
    }

    /**
     * Default is text_grey.
     */
    public int resolveNewMessageHintColor(Context context) {
        int color = parseColorOrInvalid(newMessageHintColor);
        return color == INVALID_COLOR
                ? ContextCompat.getColor(context, R.color.text_grey)
                : color;
    }

    /**
     * Image getters return the stored strings unchanged, null when none were set.
     */
    public String getPreviewImage() {
        return previewImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Null skips parsing. Any exception from Color.parseColor, such as IllegalArgumentException
     * for an unknown name, is caught, so callers get either a parsed color or INVALID_COLOR.
     */
    private int parseColorOrInvalid(String colorString) {
        int color = INVALID_COLOR;
        if (colorString != null) {
            try {
                color = Color.parseColor(colorString);
            } catch (Exception e) {
                // keep the color as INVALID_COLOR
            }
        }
        return color;
    }
}
