package com.myapp.happy.base;

/**
 * Lazily loaded page that owns one audio player of type T, created and released by the page.
 */
public abstract class BaseRadioFragment<T> extends BaseVideoFragment {

    protected T player;
}
