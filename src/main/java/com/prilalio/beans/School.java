package com.prilalio.beans;

/**
 * 文章列表（ArticleAdapter）的数据项。列表行只显示 item_article 布局里的固定内容，不读任何字段。
 */
public class School {
}
