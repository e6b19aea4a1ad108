/*
 * Wraps the id of a duty template inside a nested template object, mirroring a nested response
 * shape.
 */
package com.bradevik.biz_shedule.bean;

/**
 * The duty template the user may create duties from.
 */
public class ScheduleTemplateBean {
    /**
     * Null when absent, so getTemplate().getId() needs a null check.
     */
    private TemplateBean template;

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    public static class TemplateBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
