package com.myapp.happy.bean;

/**
 * One text of a copy item with its picture url.
 */
public class WenAnBean {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
