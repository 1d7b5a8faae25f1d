/*
 * Adapts a click on any view into a call to AddGroupJoinFormActivity.access$3200, passing the
 * activity captured at creation together with the clicked view.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class AddFieldClickListener implements View.OnClickListener {
  private final AddGroupJoinFormActivity activity;

  private AddFieldClickListener(AddGroupJoinFormActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AddGroupJoinFormActivity activity) {
    return new AddFieldClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    AddGroupJoinFormActivity.access$3200(activity, view);
  }
}
