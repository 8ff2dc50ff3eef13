/*
 * Message attachment for a templated notice with a title, time and content, an optional top
 * section (topContent plus subTitle) and an optional link. Setters for the content fields return
 * this for chaining. toJson serializes the whole object with Gson, so the "TEMPLATE" type value is
 * written along with them.
 */
package com.prilalio.im;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgTemplateAttachment implements MsgAttachment {
    String type = "TEMPLATE";

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getType() {
        return type;
    }

    public MsgTemplateAttachment setContent(String content) {
        this.content = content;
        return this;
    }

    public MsgTemplateAttachment setLink(String link) {
        this.link = link;
        return this;
    }

    public MsgTemplateAttachment setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public MsgTemplateAttachment setTime(String time) {
        this.time = time;
        return this;
    }

    public MsgTemplateAttachment setTitle(String title) {
        this.title = title;
        return this;
    }

    public MsgTemplateAttachment setTopContent(String topContent) {
        this.topContent = topContent;
        return this;
    }

    public MsgTemplateAttachment setType(String type) {
        return this;
    }

    /**
     * These field names become the JSON keys; the view holder shows the top section only for
     * non-blank topContent and the detail link only for a non-blank link.
     */
    String title;
    String time;
    String content;
    String subTitle;
    String topContent;
    String link;

    @Override
    public String toJson(boolean b) {
        return new Gson().toJson(this);
    }
}
