/*
 * Holds a panel text with a display type, TYPE_NORMAL or TYPE_HIGHLIGHT, and optional event
 * details attached through withEvent.
 */
package quaridor.connectlybase.data.api.model.message;

public class PanelMessage {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HIGHLIGHT = 1;

    String userId;
    String eventId;
    String event;
    String data;
    String text;
    int type;

    /**
     * Delegates to the two-argument constructor, so the type defaults to TYPE_NORMAL.
     */
    public PanelMessage(String text){
        this(text,TYPE_NORMAL);
        eventId = eventId;
    }

    /**
     * Sets the three event fields on this same instance and returns it, so it can be chained onto
     * a constructor call; it changes the object rather than making a copy.
     */
    public PanelMessage withEvent(String eventId, String event, String data){
        this.eventId = eventId;
        this.event = event;
        this.data = data;
        return this;
    }

    public PanelMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
