/*
 * Holds one message for a message list: the sender organisation, text, creation time, message type
 * and read status, all read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * One message of the message centre; status "0" is unread.
 */
public class MessageNoticeBean {
    private String id;
    private String orgName;
    private String content;
    private String createdAt;
    /**
     * messageType is a code string; any label or colour for it must be looked up by the caller.
     */
    private String messageType;
    /**
     * Compare status as text, such as "0", not as a number.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStatus() {
        return status;
    }
}
