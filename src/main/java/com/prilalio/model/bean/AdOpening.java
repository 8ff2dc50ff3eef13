/*
 * Read-only holder that exposes image, link and duration through getters; it has no setters and no
 * constructor arguments.
 */
package com.prilalio.model.bean;

/**
 * 开屏广告（及首页轮播）：图片、点击打开的链接、显示秒数
 */
public class AdOpening {
    private String image;
    private String link;
    private int duration;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getDuration() {
        return duration;
    }
}
