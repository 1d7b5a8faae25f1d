/*
 * Rx error callback that casts its argument to Throwable and reports it to onFolderRenameError of
 * the captured PersonalResourcesFragment. An argument of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceFailureAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceFailureAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceFailureAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderRenameError((Throwable) p0);
  }
}
