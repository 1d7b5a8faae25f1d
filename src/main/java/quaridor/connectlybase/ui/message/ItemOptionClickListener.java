package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Invite row click. The adapter gets the invite holder captured at creation and the clicked view.
 */
final class ItemOptionClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.UserInviteHandler item;

  private ItemOptionClickListener(MessageAdapter adapter, MessageAdapter.UserInviteHandler item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.UserInviteHandler item) {
    return new ItemOptionClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindInviteViewHolder$2(item, v);
  }
}
