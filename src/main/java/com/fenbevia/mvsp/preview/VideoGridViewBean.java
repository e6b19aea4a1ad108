package com.fenbevia.mvsp.preview;

/**
 * One tile of the video grid: its title and the one-based device channel it shows.
 */
public class VideoGridViewBean {
    private String title;
    private String channel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
