/*
 * Forwards each click to MessageInfoActivity.onLoadMoreDeliveredClick with the clicked view, while
 * InfoSecondClickForwarder does the same for onLoadMoreSeenClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class InfoClickForwarder implements View.OnClickListener {

  private final MessageInfoActivity activity;

  private InfoClickForwarder(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onLoadMoreDeliveredClick(view);
  }

  /**
   * The listener holds the activity for as long as the view keeps it.
   */
  public static View.OnClickListener create(MessageInfoActivity activity) {
    return new InfoClickForwarder(activity);
  }
}
