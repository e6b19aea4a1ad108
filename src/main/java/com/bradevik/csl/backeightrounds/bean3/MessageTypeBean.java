/*
 * Wraps one list of BaseTypeBean items; the getter returns that stored list, which is null until
 * the setter runs.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

public class MessageTypeBean {
    private List<BaseTypeBean> MessageType;

    public void setMessageType(List<BaseTypeBean> MessageType) {
        this.MessageType = MessageType;
    }

    public List<BaseTypeBean> getMessageType() {
        return MessageType;
    }
}
