/*
 * Holds a text message with a link and the preview data set for it: title, description, image and
 * canonical URL, plus the original URL. clearPreview drops the four preview fields but keeps
 * message and originalUrl, so the message and its link survive.
 */
package quaridor.connectlybase.data.api.model.message;

import android.text.TextUtils;

public class LinkMessage {
    String message;
    String title;
    String description;
    String image;
    String canonicalUrl;
    String originalUrl;

    public LinkMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void clearPreview() {
        this.title = null;
        this.description = null;
        this.image = null;
        this.canonicalUrl = null;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a cleared or never-set title counts as
     * empty.
     */
    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(title);
    }
}
