package com.jalmetec.mycommunity.entity;

/**
 * 文档: one document of the document list; url is its path on the file server.
 */
public class FileOrder extends Entity {
    private String documentName;
    private String url;

    public String getDocumentName() {
        return documentName;
    }

    public String getUrl() {
        return url;
    }
}
