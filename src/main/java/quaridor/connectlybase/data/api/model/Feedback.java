package quaridor.connectlybase.data.api.model;

import java.util.List;

/**
 * The user's feedback: the text, the app it is about and the URLs of the uploaded images.
 */
public class Feedback {
    String message;
    String appId;
    List<String> images;

    public Feedback(String message, String appId) {
        this.message = message;
        this.appId = appId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
