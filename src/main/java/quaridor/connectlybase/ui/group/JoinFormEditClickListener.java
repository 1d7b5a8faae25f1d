/*
 * Forwards each click to the FieldViewHolder it was built with, passing the clicked view to
 * onEditClick. Instances come only from create, typed as a plain View.OnClickListener.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class JoinFormEditClickListener implements View.OnClickListener {
  private final AddGroupJoinFormActivity.FieldViewHolder holder;

  private JoinFormEditClickListener(AddGroupJoinFormActivity.FieldViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View p0) {
    holder.onEditClick(p0);
  }

  public static View.OnClickListener create(AddGroupJoinFormActivity.FieldViewHolder holder) {
    return new JoinFormEditClickListener(holder);
  }
}
