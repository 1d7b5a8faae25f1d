/*
 * Declares the injector for FeedbackActivity, which takes its bindings from AppComponent.
 */
package quaridor.connectlybase.ui.feedback;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface FeedbackComponent {
  void inject(FeedbackActivity activity);
}
