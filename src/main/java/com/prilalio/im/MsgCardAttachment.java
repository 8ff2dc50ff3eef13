/*
 * Message attachment for either a user card or a link card; MsgCardViewHolder tells the two apart
 * by whether imAccid is blank. Each setter, including setType, stores its value and returns this
 * for chaining. toJson serializes the whole object with Gson.
 */
package com.prilalio.im;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MsgCardAttachment implements MsgAttachment {
    String type = "CARD";

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImAccid() {
        return imAccid;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public MsgCardAttachment setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public MsgCardAttachment setContent(String content) {
        this.content = content;
        return this;
    }

    public MsgCardAttachment setImAccid(String imAccid) {
        this.imAccid = imAccid;
        return this;
    }

    public MsgCardAttachment setLink(String link) {
        this.link = link;
        return this;
    }

    public MsgCardAttachment setTitle(String title) {
        this.title = title;
        return this;
    }

    public MsgCardAttachment setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Gson uses these field names, together with type, as the JSON keys, so renaming any of them
     * changes the serialized form.
     */
    String title;
    String content;
    String imAccid;
    String link;
    String avatar;

    @Override
    public String toJson(boolean b) {
        return new Gson().toJson(this);
    }
}
