/*
 * Declares the three injection entry points for the personal-resource screens. These screens get
 * their objects through AppComponent, which this component depends on.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface PersonalResourceComponent {
  void injectAddPersonalResource(AddPersonalResourceActivity activity);

  void injectSelectFolder(SelectFolderActivity activity);

  void injectPersonalResource(PersonalResourcesFragment fragment);
}
