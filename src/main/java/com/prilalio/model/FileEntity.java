/*
 * Describes a stored file: its bucket, content type, stored and original names, type, creation
 * time and URL.
 */
package com.prilalio.model;

/**
 * 文件类
 */
public class FileEntity {

    public String bucket;
    public String contentType;
    public long createTime;
    public String fileName;
    public String fileOriginalName;
    public String fileType;
    public int id;
    public String url;
}
