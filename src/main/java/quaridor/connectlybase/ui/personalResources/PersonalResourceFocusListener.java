/*
 * Focus listener that passes the view and its new focus state to setFabHidden of the captured
 * PersonalResourcesFragment, once for each focus change.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class PersonalResourceFocusListener implements View.OnFocusChangeListener {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceFocusListener(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnFocusChangeListener create(PersonalResourcesFragment fragment) {
    return new PersonalResourceFocusListener(fragment);
  }

  @Override
  public void onFocusChange(View p0, boolean p1) {
    fragment.setFabHidden(p0, p1);
  }
}
