/*
 * Rx callback that casts each emitted item to RestResponse and forwards it to onSaveResponse of
 * the bound AddPersonalResourceActivity. An item of another type throws ClassCastException before
 * the activity sees it.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class AddResourceResponseAction implements Action1 {
  private final AddPersonalResourceActivity activity;

  private AddResourceResponseAction(AddPersonalResourceActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddPersonalResourceActivity activity) {
    return new AddResourceResponseAction(activity);
  }

  @Override
  public void call(Object p0) {
    activity.onSaveResponse((RestResponse) p0);
  }
}
