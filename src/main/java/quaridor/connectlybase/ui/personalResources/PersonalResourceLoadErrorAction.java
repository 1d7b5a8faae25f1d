/*
 * Rx error callback that casts its argument to Throwable and reports it to onResourceLoadError of
 * the captured PersonalResourcesFragment. An argument of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class PersonalResourceLoadErrorAction implements Action1 {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceLoadErrorAction(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalResourcesFragment fragment) {
    return new PersonalResourceLoadErrorAction(fragment);
  }

  @Override
  public void call(Object p0) {
    fragment.onResourceLoadError((Throwable) p0);
  }
}
