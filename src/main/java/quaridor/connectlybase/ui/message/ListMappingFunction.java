/*
 * Rx mapping step bound to one ChatFragment. Each emitted value is cast to a raw List and passed
 * to enrichMessages. Whatever that returns becomes the value emitted downstream.
 */
package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Func1;

final class ListMappingFunction implements Func1  {
    private final ChatFragment controller;

    private ListMappingFunction(ChatFragment controller)     {
        this.controller = controller;
    }

    public static Func1 create(ChatFragment controller)    {
        return new ListMappingFunction(controller);
    }

    @Override
    public Object call(Object object) {
        return controller.enrichMessages(
                (List) object
        );
    }
}
