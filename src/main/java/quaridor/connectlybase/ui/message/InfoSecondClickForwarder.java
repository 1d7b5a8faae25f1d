/*
 * Forwards each click to MessageInfoActivity.onLoadMoreSeenClick with the clicked view, as the
 * counterpart of InfoClickForwarder.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class InfoSecondClickForwarder implements View.OnClickListener {

  private final MessageInfoActivity activity;

  private InfoSecondClickForwarder(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLoadMoreSeenClick(view);
  }

  /**
   * Returns a new listener on each call, and it holds the activity while the view keeps it.
   */
  public static View.OnClickListener create(MessageInfoActivity activity) {
    return new InfoSecondClickForwarder(activity);
  }
}
