/*
 * Renders a detail screen as a mix of key/value text rows (type 0) and attachment rows (type 1)
 * that hold a four-column image grid. The value of the row keyed 车辆新旧 is replaced by a name looked
 * up in a code list supplied through setBaseNewTypeBeanList. Tapping a grid image opens it in
 * PreviewSinglePhotoActivity.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.adapter.AttachGridAdapter;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.BaseTypeBean;
import com.bradevik.csl.backeightrounds.bean3.DetailInfoViewBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailInfoAdapter extends BaseMultiItemQuickAdapter<DetailInfoViewBean, BaseViewHolder> {


    public void setBaseNewTypeBeanList(List<BaseTypeBean> baseNewTypeBeanList) {
        this.baseNewTypeBeanList = baseNewTypeBeanList;
        // Rebinding all rows lets the 车辆新旧 value switch from its raw code to the looked-up name
        // once the list arrives.
        notifyDataSetChanged();

    }

    /**
     * Starts empty, so until a list is set the 车辆新旧 row shows --.
     */
    private List<BaseTypeBean> baseNewTypeBeanList = new ArrayList<>();

    public DetailInfoAdapter(List<DetailInfoViewBean> data) {
        super(data);
        // 0: 文本项；1: 附件项
        addItemType(0, R.layout.item_info_text);
        addItemType(1, R.layout.item_info_attach);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailInfoViewBean item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                if (TextUtils.equals(item.getKey(), "车辆新旧"))
                    helper.setText(R.id.tv_value, getValueFromNewBaseType(baseNewTypeBeanList, item.getValue()));
                break;
            case 1:
                helper.setText(R.id.tv_key, item.getKey());

                RecyclerView rvAttach = helper.getView(R.id.rcv_attach);
                rvAttach.setLayoutManager(new GridLayoutManager(mContext, 4));
                final List<String> attachList = new ArrayList<>();

                if (item.getAttachmentList() != null) {
                    for (VehicleReviewDetailBean.AttachmentListBean attachmentList : item.getAttachmentList()) {
                        // A path containing ; is split, so a.jpg;b.jpg adds a.jpg and b.jpg; a
                        // path without ; is added alone, and null or empty paths are skipped.
                        if (attachmentList.getAttachmentPath() != null && attachmentList.getAttachmentPath().contains(";")) {
                            List<String> stringArray = Arrays.asList(attachmentList.getAttachmentPath().split(";"));
                            attachList.addAll(stringArray);
                        } else if (!TextUtils.isEmpty(attachmentList.getAttachmentPath()))
                            attachList.add(attachmentList.getAttachmentPath());
                    }

                    AttachGridAdapter adapter = new AttachGridAdapter(R.layout.item_attach_image, attachList);
                    // The click handler reads from attachList, the same list the grid adapter was
                    // given, so the position maps to the tapped path, which is passed in the path
                    // extra.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                        intent.putExtra("path", attachList.get(position));
                        mContext.startActivity(intent);
                    });
                    rvAttach.setAdapter(adapter);
                } else {
                    // Clearing the adapter keeps a recycled row from showing a previous item's
                    // grid when this item has no attachment list.
                    rvAttach.setAdapter(null);
                }

                break;
        }
    }

    /**
     * Returns the name of the first entry whose code equals key, or -- when none match or the list
     * is empty.
     */
    private String getValueFromNewBaseType(List<BaseTypeBean> newBaseTypeList, String key) {

        for (BaseTypeBean item : newBaseTypeList) {
            if (TextUtils.equals(item.getCode(), key))
                return item.getName();
        }


        return "--";
    }


}
