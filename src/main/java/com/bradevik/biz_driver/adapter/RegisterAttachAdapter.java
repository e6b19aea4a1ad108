/*
 * Each row is an attachment category showing its title, its photo limit, an add button shown only
 * in edit mode, and a nested grid of that category's image paths. Every bind builds a fresh
 * AttachGridAdapter over the bean's own list, so deleting a photo in the grid changes the bean's
 * list directly. Add-button clicks go to this adapter's child-click listener, while delete and
 * preview are handled inside the nested grid.
 */
package com.bradevik.biz_driver.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.bean.RegisterAttachViewBean;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.List;

/**
 * 登记-适配器
 */
public class RegisterAttachAdapter extends BaseQuickAdapter<RegisterAttachViewBean, BaseViewHolder> {

    private boolean isEdit;

    public RegisterAttachAdapter(int layoutResId, List<RegisterAttachViewBean> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RegisterAttachViewBean item) {
        helper.setText(R.id.tv_driver_cert, item.getTitle());
        // A limit of 5 shows "(最多5张)".
        helper.setText(R.id.tv_count_limit, "(最多" + item.getLimit() + "张)");
        helper.setGone(R.id.imv_add, isEdit);
        helper.addOnClickListener(R.id.imv_add);

        RecyclerView rcvCert = helper.getView(R.id.rcv_driver_cert);
        // Two columns in edit mode and three in view mode.
        rcvCert.setLayoutManager(new GridLayoutManager(mContext, isEdit ? 2 : 3));
        // The grid uses the bean's list itself, not a copy.
        AttachGridAdapter gridAdapter = new AttachGridAdapter(R.layout.item_attach_img, item.getImgUrlList(), isEdit);
        gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imv_delete) {
                    // The path is removed from the bean's list and the whole outer adapter is
                    // refreshed, which rebinds every row and gives each one a new grid over its
                    // current list.
                    item.getImgUrlList().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PreviewSinglePhotoActivity.class);
                // Passes the stored path unchanged to the preview screen.
                intent.putExtra("path", item.getImgUrlList().get(position));
                mContext.startActivity(intent);
            }
        });
        rcvCert.setAdapter(gridAdapter);
    }
}
