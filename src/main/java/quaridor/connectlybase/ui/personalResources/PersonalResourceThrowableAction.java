/*
 * Rx error callback that casts its argument to Throwable and reports it to onFolderLoadError of
 * the captured PersonalResourcesFragment. An argument of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceThrowableAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceThrowableAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceThrowableAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderLoadError((Throwable) p0);
  }
}
