/*
 * Declares a component that depends on AppComponent, re-exposes all of its methods and adds
 * injection of MyFirebaseMessagingService.
 */
package quaridor.connectlybase.data.firebase;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface FirebaseServiceComponent extends AppComponent {

    void injectFirebaseService(MyFirebaseMessagingService service);
}
