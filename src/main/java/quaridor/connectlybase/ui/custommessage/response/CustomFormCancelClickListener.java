/*
 * Click listener that forwards each click, with the clicked view, to onCancelClicked on the
 * captured CustomFormResponseActivity. The constructor is private, so instances are made only
 * through create.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;

final class CustomFormCancelClickListener implements View.OnClickListener {
  private final CustomFormResponseActivity activity;

  private CustomFormCancelClickListener(CustomFormResponseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onCancelClicked(arg0);
  }

  public static View.OnClickListener create(CustomFormResponseActivity activity) {
    return new CustomFormCancelClickListener(activity);
  }
}
