/*
 * Renders one row of an evaluation's operation log. For each EvaOperateLogBean, convert maps the
 * numeric operate code to a title and to the label prefixes shown before the operator name and the
 * comment, then fills the four text views.
 */
package com.bradevik.biz_evaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_evaluation.R;
import com.bradevik.biz_evaluation.bean.EvaOperateLogBean;

import java.util.List;

public class EvaLogAdapter extends BaseQuickAdapter<EvaOperateLogBean, BaseViewHolder> {


    public EvaLogAdapter(int layoutResId, List<EvaOperateLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaOperateLogBean item) {
        String title;
        String operateName = "办理人: ";
        String comment = "核实意见: ";
        // The operator prefix defaults to the handler label and the comment prefix to the
        // verification-opinion label, so codes 7 and 8 keep the first and codes 2, 3, 5 and 6 keep
        // the second. Code 1 drops the comment label, and an unknown code blanks all three.
        switch (item.getOperate()) {
            case 1:
                title = "生成考核";
                operateName = "创建人: ";
                comment = "";
                break;
            case 2:
                title = "考核核实通过";
                operateName = "核实人: ";
                break;
            case 3:
                title = "考核核实驳回";
                operateName = "核实人: ";
                break;
            case 4:
                title = "提交申诉";
                operateName = "申诉人: ";
                comment = "申诉理由: ";
                break;
            case 5:
                title = "申诉通过";
                operateName = "核实人: ";
                break;
            case 6:
                title = "申诉驳回";
                operateName = "核实人: ";
                break;
            case 7:
                title = "考核办理暂存";
                comment = "暂存内容: ";
                break;
            case 8:
                title = "考核办理提交";
                comment = "提交内容: ";
                break;
            default:
                title = "";
                operateName = "";
                comment = "";
                break;
        }
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        // The score is appended only when nonzero: a score of 5 adds two spaces, the score label
        // and 5, while 0 adds nothing.
        helper.setText(R.id.tv_operator_name, new StringBuilder().append(operateName).append(item.getUserName()).append(item.getScore() != 0 ? "  考核分值:" + item.getScore() : "").toString());
        // A null comment is replaced by an empty string, because StringBuilder would otherwise
        // append the text "null".
        helper.setText(R.id.tv_comment, new StringBuilder().append(comment).append(item.getComment() != null ? item.getComment() : "").toString());
    }
}
