package com.myapp.happy.bean;

import com.atech.staggedrv.model.StaggedModel;

/**
 * One tile of the staggered grid: its size and the image it shows.
 */
public class FakeModel implements StaggedModel {
    private int width;
    private int height;
    private String url;

    public FakeModel(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String localResorce() {
        return url;
    }
}
