/*
 * Dagger component that takes its bindings from AppComponent and injects a BlockedUsersActivity.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BlockedUsersComponent {
  void inject(BlockedUsersActivity blockedUsersActivity);
}
