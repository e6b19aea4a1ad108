package com.bradevik.biz_report.bean;

/**
 * The daily report template of the user's org (flowableservice/v2/templates, type 3); template is null when there is none.
 */
public class ReportTemplateBean {
    private TemplateBean template;

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    public static class TemplateBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
