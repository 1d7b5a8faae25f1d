/*
 * Rx error callback that casts its argument to Throwable and reports it to onResourceActionError
 * of the captured PersonalResourcesFragment. An argument of another type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceErrorAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceErrorAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceErrorAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onResourceActionError((Throwable) p0);
  }
}
