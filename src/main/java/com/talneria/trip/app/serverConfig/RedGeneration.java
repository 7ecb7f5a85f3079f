/*
 * Gson model for the title, text, image and link of a red-packet share, mutable through setters.
 * toString prints all four fields for logging.
 */
package com.talneria.trip.app.serverConfig;

import com.google.gson.annotations.SerializedName;

/**
 * 红包分享信息
 */
public class RedGeneration {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "RedGeneration{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
