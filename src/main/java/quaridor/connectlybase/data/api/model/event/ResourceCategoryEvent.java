package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.ResourceCategory;

/**
 * An immutable event pairing a ResourceCategory with the kind of change made to it.
 */
public class ResourceCategoryEvent {

    public static final int EVENT_ADD = 1;
    public static final int EVENT_EDIT = 2;
    public static final int EVENT_DELETE = 3;

    /**
     * Expected to be EVENT_ADD (1), EVENT_EDIT (2) or EVENT_DELETE (3), but the constructor does
     * not check this.
     */
    public final int event;
    public final ResourceCategory resourceCategory;

    public ResourceCategoryEvent(int event, ResourceCategory resourceCategory) {
        this.event = event;
        this.resourceCategory = resourceCategory;
    }

    public ResourceCategory getResourceCategory() {
        return resourceCategory;
    }

    public int getEvent() {
        return event;
    }
}
