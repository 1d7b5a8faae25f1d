/*
 * Click listener that forwards the clicked view to onAddFolderClicked of the
 * PersonalResourcesFragment captured at creation. Each create call makes a new listener.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class PersonalResourceClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment fragment;

  private PersonalResourceClickListener(PersonalResourcesFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PersonalResourcesFragment fragment) {
    return new PersonalResourceClickListener(fragment);
  }

  @Override
  public void onClick(View p0) {
    fragment.onAddFolderClicked(p0);
  }
}
