/*
 * Click listener that forwards each click and its view to onSaveClicked on the captured
 * CustomFormResponseActivity. The static create factory is the only way to build one.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;

final class CustomFormClickListener implements View.OnClickListener {
  private final CustomFormResponseActivity activity;

  private CustomFormClickListener(CustomFormResponseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onSaveClicked(arg0);
  }

  public static View.OnClickListener create(CustomFormResponseActivity activity) {
    return new CustomFormClickListener(activity);
  }
}
