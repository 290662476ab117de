/*
 * Paged video response: a status code and a message, plus a Data page that holds the current page
 * number, the last page number and that page's videos.
 */
package com.dalnelia.jumi.entity;

import java.util.List;

public class VideoListRsp {
    private int code;
    private String message;
    private Data data;

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public Data getData() { return data; }

    public static class Data {
        private int current_page;
        private int last_page;
        private List<Video> lists;

        public int getCurrent_page() { return current_page; }

        public int getLast_page() { return last_page; }

        public List<Video> getLists() { return lists; }
    }
}
