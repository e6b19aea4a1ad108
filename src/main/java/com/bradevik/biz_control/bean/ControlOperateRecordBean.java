package com.bradevik.biz_control.bean;

import com.bradevik.biz_credential.bean.CertOperateRecordBean;

/**
 * A log entry's before and after values; the same record as biz_credential's CertOperateRecordBean.
 */
public class ControlOperateRecordBean extends CertOperateRecordBean {
}
