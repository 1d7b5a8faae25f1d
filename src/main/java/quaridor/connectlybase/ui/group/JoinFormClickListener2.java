package quaridor.connectlybase.ui.group;

import android.view.View;

/**
 * Click listener that passes the clicked view on to the holder's onEditClick.
 */
final class JoinFormClickListener2 implements View.OnClickListener {
  private final AddGroupJoinFormActivity.FieldViewHolder holder;

  private JoinFormClickListener2(AddGroupJoinFormActivity.FieldViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View p0) {
    holder.onEditClick(p0);
  }

  public static View.OnClickListener create(AddGroupJoinFormActivity.FieldViewHolder holder) {
    return new JoinFormClickListener2(holder);
  }
}
