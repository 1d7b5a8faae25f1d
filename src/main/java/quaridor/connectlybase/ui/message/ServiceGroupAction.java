/*
 * Rx callback bound to an AutoDestructMessagesService rather than the chat screen. Each emitted
 * value is cast to BasicGroup and passed to that service's destructExpiredMessages, so one call is
 * made per emitted group.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicGroup;

import rx.functions.Action1;

final class ServiceGroupAction implements Action1  {
    private final AutoDestructMessagesService service;

    private ServiceGroupAction(AutoDestructMessagesService service)
    {
        this.service = service;
    }

    public static Action1 create(AutoDestructMessagesService service)
    {
        return new ServiceGroupAction(service);
    }

    @Override
    public void call(Object object) {
        service.destructExpiredMessages(
                (BasicGroup) object
        );
    }
}
