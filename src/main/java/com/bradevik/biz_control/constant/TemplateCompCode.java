/*
 * Keys that identify the components of a group template; each value is the camel-case form of the
 * component it names, from task name and reason to the assigned date and vehicle.
 */
package com.bradevik.biz_control.constant;

/**
 * Describe: 分组模版组件唯一标识编码
 */
public final class TemplateCompCode {

    public static final String TEMPLATE_COMP_CODE_TASK_NAME = "taskName";// 任务名称
    public static final String TEMPLATE_COMP_CODE_TASK_REASON = "taskReason";// 任务原因
    public static final String TEMPLATE_COMP_CODE_TASK_COMMAND = "taskCommand";// 任务命令
    public static final String TEMPLATE_COMP_CODE_TASK_DESCRIPTION = "taskDescription";// 任务说明
    public static final String TEMPLATE_COMP_CODE_TASK_DATE = "taskDate";// 指定日期
    public static final String TEMPLATE_COMP_CODE_TASK_VEHICLE = "taskVehicle";// 指定车辆
}
