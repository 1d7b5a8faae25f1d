// Stand-in for com.leocardz:link-preview (not served): told on the main thread when a preview starts and when it is done.
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {

    void onPre();

    /** isNull is true when the page could not be read or has neither title nor description. */
    void onPos(SourceContent sourceContent, boolean isNull);
}
