/*
 * Binds image paths into grid cells and loads each one with Glide from the configured web server
 * address. In delete mode (type 1), the item equal to CONSTANT_APPEND_VIEW becomes a grey add
 * button instead. setType switches mode and rebinds every cell, and convert decides each cell's
 * look.
 */
package com.bradevik.commonlib.component;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

public class PicGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Sentinel placed in the data list in place of a path to mark the add-button cell.
     */
    public static final String CONSTANT_APPEND_VIEW = "appendView";

    private int type = 0;

    public PicGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * @param type 0普通类型  1 带删除功能类型
     */
    public void setType(int type) {
        this.type = type;
        // Needed because the delete icon and the add button depend on type and are only decided
        // during convert.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // With BaseViewHolder.setGone the flag means visible, so the delete icon shows only in
        // type 1 and never on the add-button cell; otherwise it is GONE.
        helper.setGone(R.id.imv_del, type == 1 && !TextUtils.equals(item, CONSTANT_APPEND_VIEW));
        ImageView imvAttach = helper.getView(R.id.imv_attach);
        helper.addOnClickListener(R.id.imv_del);

        if (TextUtils.equals(item, CONSTANT_APPEND_VIEW) && type == 1) {
            // Cancels any Glide load still bound to this recycled ImageView, so a late image
            // cannot replace the add icon.
            Glide.with(mContext).clear(imvAttach);
            helper.setImageResource(R.id.imv_attach, R.drawable.icon_add_grey);
            helper.setBackgroundRes(R.id.imv_attach, R.drawable.bg_round_grey);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_16);
            imvAttach.setPadding(padding, padding, padding, padding);
        } else {
            // Resets padding and background because a recycled cell may previously have been the
            // padded add button.
            imvAttach.setPadding(0, 0, 0, 0);
            helper.setBackgroundRes(R.id.imv_attach, R.color.white);
            // The item is appended to the server address; for example, an address "A/" and an item
            // "img/1.jpg" give "A/img/1.jpg".
            String address = SpValueUtils.getWebServerAddress(mContext) + item;
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.icon_img_holder)
                    .placeholder(R.drawable.icon_img_holder);
            Glide.with(mContext).load(address).apply(options).into(imvAttach);
        }
    }
}
