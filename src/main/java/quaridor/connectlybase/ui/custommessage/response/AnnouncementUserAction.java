/*
 * RxJava Action1 that casts each emitted value to BasicUser and passes it to bindUser on the
 * captured AnnouncementDialogActivity. A value of another type throws ClassCastException before
 * the activity is touched.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class AnnouncementUserAction implements Action1 {
  private final AnnouncementDialogActivity activity;

  private AnnouncementUserAction(AnnouncementDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object arg0) {
    activity.bindUser((BasicUser)arg0);
  }

  public static Action1 create(AnnouncementDialogActivity activity) {
    return new AnnouncementUserAction(activity);
  }
}
