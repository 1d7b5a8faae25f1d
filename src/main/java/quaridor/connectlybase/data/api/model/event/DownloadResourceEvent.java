package quaridor.connectlybase.data.api.model.event;

/**
 * An immutable event pairing a resource id with an offline path. The fields are public and final,
 * and the getters return the same values.
 */
public class DownloadResourceEvent {

    public final String resourceId;
    public final String offlinePath;

    public DownloadResourceEvent(String resourceId, String offlinePath) {
        this.resourceId = resourceId;
        this.offlinePath = offlinePath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getOfflinePath() {
        return offlinePath;
    }
}
