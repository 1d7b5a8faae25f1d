/*
 * Click listener tied to one confirm fragment. Each click on the bound view is passed, with that
 * view, to the fragment's onConfirmClicked.
 */
package quaridor.connectlybase.ui.share;

import android.view.View;

final class ShareConfirmClickListener implements View.OnClickListener {

    private final ShareConfirmFragment fragment;

    private ShareConfirmClickListener(ShareConfirmFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShareConfirmFragment fragment) {
        return new ShareConfirmClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClicked(v);
    }
}
