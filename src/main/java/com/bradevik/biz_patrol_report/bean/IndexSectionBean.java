/*
 * Passes isHeader and the header text straight to the SectionEntity base constructor and adds no
 * fields or behavior of its own.
 */
package com.bradevik.biz_patrol_report.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class IndexSectionBean extends SectionEntity<IndexSectionBean> {
    public IndexSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
