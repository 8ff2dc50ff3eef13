/*
 * Plain advertisement record with getters and setters for the image, the link it points to and how
 * long it shows; the values are not checked.
 */
package com.prilalio.model;

/**
 * 广告：图片、链接和展示秒数
 */
public class Ad {
    private String image;
    private String link;
    private int showTime;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
