/*
 * Dagger component that takes its bindings from AppComponent and supplies AttachmentService's
 * injected fields.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class}
)
public interface AttachmentComponent extends AppComponent {
    void inject(AttachmentService service);
}
