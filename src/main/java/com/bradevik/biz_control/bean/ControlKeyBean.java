package com.bradevik.biz_control.bean;

/**
 * Answer of the control key check and of the status update: no field is read, a 2xx answer means success.
 */
public class ControlKeyBean {
}
