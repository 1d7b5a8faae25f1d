package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.Resource;

/**
 * An immutable event carrying a single Resource.
 */
public class ResourceEvent {

    public final Resource resource;

    public ResourceEvent(Resource resource) {
        this.resource = resource;
    }

    public Resource getResource() {
        return resource;
    }
}
