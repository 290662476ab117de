/*
 * A video's id and title, exposed through getters only.
 */
package com.dalnelia.jumi.entity;

public class Video {
    private int id;
    private String title;

    public int getId() { return id; }

    public String getTitle() { return title; }
}
