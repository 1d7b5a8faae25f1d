/*
 * Captures a position and an ImageView when created and, on click, passes both with the clicked
 * view to GroupDetailActivity.access$2900.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;
import android.widget.ImageView;

final class GroupDetailImageClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  /**
   * Set at creation and never updated, so a view rebound to another item needs a new listener to
   * report the right position.
   */
  private final int position;

  private final ImageView imageView;

  private GroupDetailImageClickListener(GroupDetailActivity activity, int position,
      ImageView imageView) {
    this.activity = activity;
    this.position = position;
    this.imageView = imageView;
  }

  public static View.OnClickListener create(GroupDetailActivity activity, int position,
      ImageView imageView) {
    return new GroupDetailImageClickListener(activity, position, imageView);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$2900(activity, position, imageView, view);
  }
}
