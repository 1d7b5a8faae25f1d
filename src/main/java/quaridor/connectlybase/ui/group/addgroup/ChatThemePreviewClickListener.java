/*
 * Click listener that sends the clicked view to ChatThemePreviewActivity.onApplyClicked; it holds
 * the activity it was built for and is obtained only through create, because the constructor is
 * private.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class ChatThemePreviewClickListener implements View.OnClickListener {

    private final ChatThemePreviewActivity activity;

    private ChatThemePreviewClickListener(ChatThemePreviewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatThemePreviewActivity activity) {
        return new ChatThemePreviewClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        activity.onApplyClicked(view);
    }

}
