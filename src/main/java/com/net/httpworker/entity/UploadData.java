package com.net.httpworker.entity;

/**
 * Answer of /v1/message/upload: where the uploaded file can be fetched.
 */
public class UploadData {
    private String uploadPath;

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
