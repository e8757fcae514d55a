/*
 * Holds two path strings, an int sort, a text string and an untyped view object, all supplied by
 * the one constructor and changeable later through setters. With no no-argument constructor, an
 * instance can only be built with all five values at once.
 */
package com.jalvazo.big.rentingmachine.bean;

public class PostActivityBean {
    /**
     * Package-private, so classes in the same package can read and write these directly, bypassing
     * the accessors.
     */
    String path, compressedpath;
    int sort;
    String text;
    /**
     * Declared as Object, so callers must cast what getView returns to the type they stored.
     */
    Object view;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressedpath() {
        return compressedpath;
    }

    public void setCompressedpath(String compressedpath) {
        this.compressedpath = compressedpath;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getView() {
        return view;
    }

    public void setView(Object view) {
        this.view = view;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Copies each argument into its field without checks; null paths or text are stored as given.
     */
    public PostActivityBean(String path, String compressedpath, int sort, String text, Object view) {
        this.path = path;
        this.compressedpath = compressedpath;
        this.sort = sort;
        this.text = text;
        this.view = view;
    }
}
