// Stand-in for a shared web link of the share SDK (com.umeng.socialize): the link, title and
// description go into the text that ShareAction hands to Android.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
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

    /** Android's share sheet shows no thumbnail for a link, so the thumbnail is not kept. */
    public void setThumb(UMImage thumb) {
    }
}
