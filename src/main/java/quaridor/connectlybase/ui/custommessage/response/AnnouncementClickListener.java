/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * captured AnnouncementDialogActivity. The constructor is private, so instances come only from the
 * static create factory.
 */
package quaridor.connectlybase.ui.custommessage.response;

import android.view.View;

final class AnnouncementClickListener implements View.OnClickListener {
  private final AnnouncementDialogActivity activity;

  private AnnouncementClickListener(AnnouncementDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.onCloseClicked(arg0);
  }

  public static View.OnClickListener create(AnnouncementDialogActivity activity) {
    return new AnnouncementClickListener(activity);
  }
}
