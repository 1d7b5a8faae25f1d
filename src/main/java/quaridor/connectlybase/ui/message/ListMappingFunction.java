package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx map step that passes each emitted List through GroupController.enrichMessages and emits the
 * result.
 */
final class ListMappingFunction implements Func1  {
    private final GroupController controller;

    private ListMappingFunction(GroupController controller)     {
        this.controller = controller;
    }

    public static Func1 create(GroupController controller)    {
        return new ListMappingFunction(controller);
    }

    @Override
    public Object call(Object object) {
        // The list is raw, so its element type is not checked here.
        return GroupController.enrichMessages(
                controller, (List) object
        );
    }
}
