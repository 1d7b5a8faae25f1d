// Stand-in for com.leocardz:link-preview (not served): fetches a page with OkHttp and reads its title, description, canonical URL and images.
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TextCrawler {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Reads url on a background thread; imageQuantity caps the images read (0 or less: all). */
    public void makePreview(final LinkPreviewCallback callback, final String url, final int imageQuantity) {
        callback.onPre();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SourceContent content = new SourceContent(url);
                boolean read = crawl(content, imageQuantity);
                final boolean isNull = !read || (content.getTitle().isEmpty() && content.getDescription().isEmpty());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPos(content, isNull);
                    }
                });
            }
        }, "link-preview").start();
    }

    private boolean crawl(SourceContent content, int imageQuantity) {
        Document document;
        try {
            // The whole string is taken as the URL. The library first looks for a link inside the
            // given text, but here any other text makes url() throw, so onPos gets isNull true.
            Request request = new Request.Builder().url(content.getUrl()).build();
            Response response = client.newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    return false;
                }
                content.setFinalUrl(response.request().url().toString());
                document = Jsoup.parse(response.body().string(), content.getFinalUrl());
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return false;
        }

        String title = meta(document, "og:title");
        content.setTitle(title.isEmpty() ? document.title().trim() : title);
        String description = meta(document, "og:description");
        content.setDescription(description.isEmpty() ? meta(document, "description") : description);
        Element canonical = document.select("link[rel=canonical][href]").first();
        content.setCannonicalUrl(canonical != null ? canonical.absUrl("href") : content.getFinalUrl());

        for (Element image : document.select("meta[property=og:image][content], meta[name=og:image][content], img[src]")) {
            if (imageQuantity > 0 && content.getImages().size() >= imageQuantity) {
                break;
            }
            String src = image.absUrl(image.tagName().equals("img") ? "src" : "content");
            if (!src.isEmpty() && !content.getImages().contains(src)) {
                content.getImages().add(src);
            }
        }
        return true;
    }

    private static String meta(Document document, String name) {
        Element element = document.select("meta[property=" + name + "][content], meta[name=" + name + "][content]").first();
        return element == null ? "" : element.attr("content").trim();
    }
}
