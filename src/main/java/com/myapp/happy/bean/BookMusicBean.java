/*
 * Pairs a titile string with a path string; it has getters only, with no setters or constructor.
 */
package com.myapp.happy.bean;

public class BookMusicBean {
    private String titile;
    private String path;

    public String getTitile() {
        return titile;
    }

    public String getPath() {
        return path;
    }
}
