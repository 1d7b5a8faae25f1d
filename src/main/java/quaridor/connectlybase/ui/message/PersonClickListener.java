package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Person row click. Forwards the profile holder captured at creation and the clicked view to the
 * adapter.
 */
final class PersonClickListener implements View.OnClickListener {
  private final MessageAdapter adapter;
  private final MessageAdapter.UserProfileHandler item;

  private PersonClickListener(MessageAdapter adapter, MessageAdapter.UserProfileHandler item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static View.OnClickListener create(MessageAdapter adapter,
      MessageAdapter.UserProfileHandler item) {
    return new PersonClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.lambda$bindPersonViewHolder$3(item, v);
  }
}
