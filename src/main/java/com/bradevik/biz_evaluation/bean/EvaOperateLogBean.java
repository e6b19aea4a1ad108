package com.bradevik.biz_evaluation.bean;

/**
 * One entry of an evaluation's operation log (gpsservice/v2/evaluations/logs/search).
 */
public class EvaOperateLogBean {

    /**
     * 1 生成考核, 2 考核核实通过, 3 考核核实驳回, 4 提交申诉, 5 申诉通过, 6 申诉驳回, 7 考核办理暂存, 8 考核办理提交.
     */
    private int operate;
    private String userName;
    /**
     * Points given or taken by this step; 0 when the step gives none.
     */
    private double score;
    private String createdAt;
    private String comment;

    public int getOperate() {
        return operate;
    }

    public String getUserName() {
        return userName;
    }

    public double getScore() {
        return score;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getComment() {
        return comment;
    }
}
