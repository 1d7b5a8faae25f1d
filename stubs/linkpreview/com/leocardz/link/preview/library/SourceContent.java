// Stand-in for com.leocardz:link-preview (not served): what was read from a linked page.
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

public class SourceContent {

    private final String url;
    private String finalUrl = "";
    private String title = "";
    private String description = "";
    private String cannonicalUrl = "";
    private final List<String> images = new ArrayList<>();

    SourceContent(String url) {
        this.url = url;
    }

    /** The URL the preview was asked for. */
    public String getUrl() {
        return url;
    }

    /** The URL the page was read from, after redirects. */
    public String getFinalUrl() {
        return finalUrl;
    }

    void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public String getCannonicalUrl() {
        return cannonicalUrl;
    }

    void setCannonicalUrl(String cannonicalUrl) {
        this.cannonicalUrl = cannonicalUrl;
    }

    public List<String> getImages() {
        return images;
    }
}
