/*
 * Click listener bound to one ChatFragment. Every click passes the clicked View to the
 * controller's onSendClicked, and nothing else happens here.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ViewClickListener implements View.OnClickListener  {
    private final ChatFragment controller;

    private ViewClickListener(ChatFragment controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(ChatFragment controller)  {
        return new ViewClickListener(controller);
    }

    @Override
    public void onClick(View view) {
        controller.onSendClicked(view);
    }
}
