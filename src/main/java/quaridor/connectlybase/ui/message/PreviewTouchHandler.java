/*
 * Passes each touch on a view to PreviewPagerAdapter.onTouch and returns its boolean unchanged.
 * Android treats true as the event being consumed, so the adapter decides whether later events of
 * the gesture reach this listener.
 */
package quaridor.connectlybase.ui.message;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PreviewTouchHandler implements OnTouchListener {
    private final PostAttachmentPreviewActivity.PreviewPagerAdapter controller;

    private PreviewTouchHandler(PostAttachmentPreviewActivity.PreviewPagerAdapter controller) {
        this.controller = controller;
    }

    public static OnTouchListener create(PostAttachmentPreviewActivity.PreviewPagerAdapter controller) {
        return new PreviewTouchHandler(controller);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.controller.onTouch(view, motionEvent);
    }
}
