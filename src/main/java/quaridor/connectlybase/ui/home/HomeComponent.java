/*
 * Injection entry points for the home screen, built on an AppComponent that supplies their
 * dependencies.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface HomeComponent {
    void injectFragment(ChatListFragment fragment);
    void injectPresenter(HomeFragment fragment);
}
