package com.bradevik.csl.backeightrounds.bean3;

/**
 * The latest notice: a summary and the page it links to.
 */
public class HomeNoticeBean {
    private String summary;
    private String htmlUri;

    public String getSummary() {
        return summary;
    }

    public String getHtmlUri() {
        return htmlUri;
    }
}
