package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.utils.JsonUtils;

/**
 * An immutable event reporting an int progress value for one file attached to one message.
 */
public class AttachmentTaskProgressEvent {

    public final String messageId;

    public final String fileId;

    public final int progress;

    public AttachmentTaskProgressEvent(String messageId, String fileId, int progress) {
        this.messageId = messageId;
        this.fileId = fileId;
        this.progress = progress;
    }

    @Override
    public String toString() {
        // Renders the whole event as JSON through JsonUtils instead of the default class-and-hash
        // form.
        return JsonUtils.toJson(this);
    }
}
