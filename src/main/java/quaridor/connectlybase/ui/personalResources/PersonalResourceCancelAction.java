/*
 * Rx error callback bound to one PersonalResourcesFragment. It casts its argument to Throwable and
 * passes it to onFolderDeleteError.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceCancelAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceCancelAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceCancelAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onFolderDeleteError((Throwable) p0);
  }
}
