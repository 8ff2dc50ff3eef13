/*
 * Serializable holder for one article's title, image and url, filled through setters that each
 * return the same instance for chaining.
 */
package com.prilalio.im;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    /**
     * Gson writes these field names as JSON keys when an article attachment serializes its items.
     */
    String title;
    String image;
    String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ArticleItem setImage(String image) {
        this.image = image;
        return this;
    }

    public ArticleItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArticleItem setUrl(String url) {
        this.url = url;
        return this;
    }
}
