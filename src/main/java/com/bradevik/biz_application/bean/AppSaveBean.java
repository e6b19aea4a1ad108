/*
 * Carries the fields of one application record and its component values, and is filled through
 * setters only. Only id can be read back: getId is the one getter, so every other field leaves the
 * bean only by whatever serializes it field by field. The nested ComponentInstanceListBean holds
 * one component's value, and a list of them goes into componentInstanceList.
 */
package com.bradevik.biz_application.bean;

import java.util.List;

/**
 * The body of creating (POST flowableservice/v2/apps) or updating (PUT .../apps/{id}) an
 * application: the record's fields and one instance per template component.
 */
public class AppSaveBean {
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String processDefinedId;
    private String processInstanceId;
    private String id;
    private String templateId;
    /**
     * An int, so it reads 0 when setStatus is never called rather than being absent.
     */
    private int status;
    private String taskId;
    /**
     * Stays null until setComponentInstanceList is called, and the setter keeps the caller's list
     * object, not a copy.
     */
    private List<ComponentInstanceListBean> componentInstanceList;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setComponentInstanceList(List<ComponentInstanceListBean> componentInstanceList) {
        this.componentInstanceList = componentInstanceList;
    }

    /**
     * One component's value; objectType 6 is an application.
     */
    public static class ComponentInstanceListBean {
        /**
         * Also an int that reads 0 when unset; the class comment gives 6 for an application.
         */
        private int objectType;
        private String id;
        private String componentId;
        private String objectId;
        private String componentCode;
        private String textValue;
        private String textValueName;

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setComponentCode(String componentCode) {
            this.componentCode = componentCode;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public void setTextValueName(String textValueName) {
            this.textValueName = textValueName;
        }
    }
}
