package com.myapp.happy.bean;

/**
 * What a share shows: the page url, its title and description, and the id of the shared item.
 */
public class ShareBean {
    private String url;
    private String title;
    private String desc;
    private String iconUrl;
    private int id;

    public ShareBean(String url, String title, String desc) {
        this.url = url;
        this.title = title;
        this.desc = desc;
    }

    public ShareBean(String url, String title, String desc, int id) {
        this(url, title, desc);
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }
}
