/*
 * Turns a view click into a call to onSaveClick on one AddPersonalResourceActivity, passing the
 * clicked view through. Each create call returns a new listener bound to the given activity.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class AddResourceClickListener implements View.OnClickListener {
  private final AddPersonalResourceActivity activity;

  private AddResourceClickListener(AddPersonalResourceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AddPersonalResourceActivity activity) {
    return new AddResourceClickListener(activity);
  }

  @Override
  public void onClick(View p0) {
    activity.onSaveClick(p0);
  }
}
