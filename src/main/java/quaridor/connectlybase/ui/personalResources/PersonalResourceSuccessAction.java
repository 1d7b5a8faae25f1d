/*
 * Rx callback that casts each emitted item to RestResponse and passes it to onFolderRenamed of the
 * captured PersonalResourcesFragment. An item of another type throws ClassCastException before the
 * fragment sees it.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class PersonalResourceSuccessAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceSuccessAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceSuccessAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderRenamed((RestResponse) p0);
  }
}
