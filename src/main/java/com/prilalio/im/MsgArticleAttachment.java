/*
 * Message attachment carrying an ordered list of ArticleItem entries. The first entry supplies the
 * preview tip, and toJson emits the items under a fixed type.
 */
package com.prilalio.im;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgArticleAttachment implements MsgAttachment {
    String type = "ARTICLE";

    public List<ArticleItem> getItems() {
        return items;
    }

    public String getTips() {
        // Falls back to an empty string when items is null or empty; otherwise the first item's
        // title becomes the tip.
        if (items != null && items.size() > 0) {
            return items.get(0).getTitle();
        }

        return "";
    }

    public String getType() {
        return type;
    }

    public MsgArticleAttachment setItems(List<ArticleItem> items) {
        this.items = items;
        return this;
    }

    public MsgArticleAttachment setType(String type) {
        return this;
    }

    List<ArticleItem> items;

    @Override
    public String toJson(boolean b) {
        Map<String, Object> hashMap = new HashMap<>();
        // Writes the literal "ARTICLE" rather than reading the type field, so the JSON type is
        // constant.
        hashMap.put("type", "ARTICLE");
        hashMap.put("items", items);

        return new Gson().toJson(hashMap);
    }
}
