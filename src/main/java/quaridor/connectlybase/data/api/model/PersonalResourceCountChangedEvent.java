/*
 * Read-only holder of a message id and a count of personal resources for it; nothing here sets
 * either field.
 */
package quaridor.connectlybase.data.api.model;

public class PersonalResourceCountChangedEvent {
    String messageId;
    int personalResourcesCount;

    public String getMessageId() {
        return messageId;
    }

    public int getPersonalResourcesCount() {
        return personalResourcesCount;
    }
}
