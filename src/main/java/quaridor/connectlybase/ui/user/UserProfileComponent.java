/*
 * Dagger component, built on AppComponent's bindings, that injects a UserProfileActivity.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface UserProfileComponent {
    void inject(UserProfileActivity activity);
}
