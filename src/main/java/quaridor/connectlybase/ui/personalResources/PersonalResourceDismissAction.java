/*
 * Rx error callback that casts its argument to Throwable and reports it to onFolderCreateError of
 * the captured PersonalResourcesFragment. An argument of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceDismissAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceDismissAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceDismissAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderCreateError((Throwable) p0);
  }
}
