/*
 * Rx callback that casts its argument to Throwable and hands it to onSaveError of the bound
 * activity. An argument of any other type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class AddResourceErrorAction implements Action1 {
  private final AddPersonalResourceActivity activity;

  private AddResourceErrorAction(AddPersonalResourceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddPersonalResourceActivity activity) {
    return new AddResourceErrorAction(activity);
  }

  @Override
  public void call(Object p0) {
    activity.onSaveError((Throwable) p0);
  }
}
