/*
 * Response whose data is a flat list of videos, alongside a status code and a message.
 */
package com.dalnelia.jumi.entity;

import java.util.List;

public class VideoList2Rsp {
    private int code;
    private String message;
    private List<Video> data;

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public List<Video> getData() { return data; }
}
