package quaridor.connectlybase.data.api.model;

import java.util.List;

/**
 * The resources of one chat to delete at once.
 */
public class DeleteResourcesRequest {
    String chatId;
    List<String> resourceIds;

    public DeleteResourcesRequest(String chatId, List<String> resourceIds) {
        this.chatId = chatId;
        this.resourceIds = resourceIds;
    }
}
