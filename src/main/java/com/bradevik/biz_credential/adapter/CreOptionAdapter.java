/*
 * Renders the form rows of a certificate template, with one layout per component item type: text
 * or picker rows, image and attachment grids, and single-line or multi-line inputs. Editability
 * for each row comes from the constructor flag choosing among the bean's three edit flags, and
 * certNo rows are never editable. User input goes back into each bean's upload value: the inputs
 * write on every text change, and attachment deletions rewrite the comma-separated list. The
 * declareCompany row can fill in the stored company id while binding, and setSponsor and
 * setCompare change that row and rebind the whole list. Tapping an attachment previews images and
 * shares other known file types as links.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertTemplateComponentBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CreOptionAdapter extends BaseMultiItemQuickAdapter<CertTemplateComponentBean, BaseViewHolder> {

    /**
     * Whether the current user is the submitter; together with isCompare it decides whether the
     * declareCompany row is filled from stored preferences.
     */
    private boolean isSponsor;
    /**
     * Selects which edit flag of each bean governs editability: 2 uses the delay flag, 3 the
     * renewal flag, and any other value the first flag.
     */
    private int flag;
    /**
     * When true, the declareCompany row is shown from the bean's own values like any other text
     * row.
     */
    private boolean isCompare=false;

    /**
     * View type codes; each bean's item type must be one of these to get the layout registered in
     * the constructor.
     */
    private static final int TEXT = 1;
    private static final int EDIT = 0;
    private static final int IMG = 2;
    private static final int SINGLE_INPUT = 3;
    private static final int TEXT_AREA = 4;
    private static final int NULL = 100;

    public CreOptionAdapter(List<CertTemplateComponentBean> data,boolean isSponsor,int flag) {
        super(data);
        this.isSponsor=isSponsor;
        this.flag=flag;
        addItemType(NULL, R.layout.item_credential);
        addItemType(EDIT, R.layout.item_credential_option_edit);
        addItemType(TEXT, R.layout.item_credential_option_text);
        addItemType(IMG, R.layout.item_credential_option_img);
        addItemType(SINGLE_INPUT, R.layout.item_credential_option_single_input);
        addItemType(TEXT_AREA, R.layout.item_credential_option_text_area);
    }

    /**
     * Rebinds every row because the sponsor state changes how the declareCompany row is drawn.
     */
    public void setSponsor(boolean sponsor) {
        isSponsor = sponsor;
        notifyDataSetChanged();
    }

    public void setCompare(boolean compare) {
        isCompare = compare;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CertTemplateComponentBean item) {

        boolean isMustFilled=false;
        boolean isEditFlag=false;

        // A certNo row stays non-editable whatever its flags; for any other code, flag 3 with a
        // renewal flag of 1 makes the row editable.
        if (!TextUtils.equals(item.getCode(), "certNo")) {
            //isEditFlag为true可编辑状态
            if(flag==2){
                isEditFlag=item.getDelayEditFlag() == 1 ;
            }else if(flag==3){
                isEditFlag=item.getRenewalEditFlag() == 1 ;
            }else {
                isEditFlag=item.getFirstEditFlag() == 1 ;
            }
        }


        switch (helper.getItemViewType()) {
            case TEXT:

                // Rows that cannot be edited are shown at half opacity.
                helper.itemView.setAlpha(!isEditFlag ? 0.5f : 1.0f);

                // Only the stored org types "10", "11" and "12" count here; any other or missing
                // value turns off the auto-filled company below.
                final boolean canLend=TextUtils.equals(SpValueUtils.getOrgType(mContext),"10")
                        ||TextUtils.equals(SpValueUtils.getOrgType(mContext),"11")
                        ||TextUtils.equals(SpValueUtils.getOrgType(mContext),"12")
                        ;

                //上传本公司
                final boolean hasCompany=!TextUtils.isEmpty(SpValueUtils.getCompanyName(mContext))
                        &&!TextUtils.isEmpty(SpValueUtils.getCompanyId(mContext));

                //申报公司不可编辑
                if(TextUtils.equals(item.getCode(),"declareCompany")&&canLend&&hasCompany&&isSponsor&&!isCompare){
                    // In the auto-filled company branch the row shows the stored company name and
                    // has no arrow.
                    helper.setText(R.id.tv_option, item.getName());
                    // Binding also writes the stored company id into the bean's upload value, so
                    // that value is set once this row has been drawn.
                    helper.setText(R.id.tv_option_value, SpValueUtils.getCompanyName(mContext));
                    //将公司id放到localUploadValue
                    item.setLocalUploadValue(SpValueUtils.getCompanyId(mContext));
                    helper.setVisible(R.id.imv_must_filled, item.getRequired() == 1 );
                    // The arrow is hidden so the row does not look selectable.
                    helper.setGone(R.id.imv_right, false);
                }else {
                    // In the normal branch the row shows the bean's display text, with its tips as
                    // a hint while that text is empty.
                    helper.setText(R.id.tv_option, item.getName());
                    helper.setText(R.id.tv_option_value, item.getLocalTextValue());
                    ((TextView)helper.getView(R.id.tv_option_value)).setHint(item.getTips());

                    //必填标志
                    helper.setVisible(R.id.imv_must_filled, item.getRequired() == 1);
                    //是否显示右侧图标
                    helper.setVisible(R.id.imv_right,!TextUtils.equals(item.getType(), "1")&&!TextUtils.equals(item.getType(), "5"));
                    // Types "1" and "5" hide the icon above; among the rest, "3" and "4" get the
                    // clock icon and the others the grey arrow.
                    helper.setImageResource(R.id.imv_right, TextUtils.equals(item.getType(), "3")||TextUtils.equals(item.getType(), "4")?R.drawable.icon_time:R.mipmap.icon_arrow_right_grey);
                }

                break;
            case IMG:

                // Only the title is dimmed here, so existing attachments keep full opacity.
                helper.getView(R.id.tv_option).setAlpha(!isEditFlag ? 0.5f : 1.0f);

                //是否显示选择图片的按钮
                helper.setGone(R.id.imv_add_picture, isEditFlag);

                // The title carries the attachment limit, e.g. a limit of 3 is shown in brackets
                // after the name.
                helper.setText(R.id.tv_option, item.getName()+" (最多"+item.getAttachmentNum()+"张)");

                //必填标志
                helper.setVisible(R.id.imv_must_filled, item.getRequired() == 1 );

                // Taps on the add button reach whatever child click listener is set on this
                // adapter.
                helper.addOnClickListener(R.id.imv_add_picture);

                //图片表格
                RecyclerView rcvGrid = helper.getView(R.id.rcv_grid);
                // Editable grids use three columns and read-only ones four.
                rcvGrid.setLayoutManager(new GridLayoutManager(mContext, isEditFlag?3:4));

                //设置图片显示
                final List<String> urlList = new ArrayList<>();

                // The upload value is a comma-separated path list: "a.jpg,b.pdf" gives two
                // entries, "a.jpg," gives one because split drops trailing empty strings, and null
                // or empty gives none.
                String urls = item.getLocalUploadValue();
                if (!TextUtils.isEmpty(urls)) {
                    String[] split = urls.split(",");
                    urlList.addAll(Arrays.asList(split));
                }

                // The grid adapter works on urlList itself, which the delete handler below edits.
                final AttachGridAdapter attachGridAdapter = new AttachGridAdapter(R.layout.item_attach_image, urlList);
                attachGridAdapter.setEdit(isEditFlag);
                attachGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        //组件图片
                        String attachUrl = urlList.get(position);

                        // Empty entries, as in "a.jpg,,b.pdf", are ignored on tap.
                        if(!TextUtils.isEmpty(attachUrl)){

                            //如果是img等图片文件则点击预览，其他文件则分享链接
                            int i = attachUrl.lastIndexOf(".");
                            // Takes the text after the last dot; with no dot lastIndexOf is -1 and
                            // the whole path becomes the suffix, which then matches no case.
                            String nameSuffix=attachUrl.substring(i+1);

                            LoggerUtil.d(TAG,"nameSuffix: "+nameSuffix);

                            // -1 marks an unknown suffix and falls through both switches, so such
                            // a tap does nothing.
                            int fileType=-1;

                            // Locale.ROOT keeps lowercasing independent of the device locale, so
                            // "IMG.JPG" yields "jpg" and type 1.
                            switch (nameSuffix.toLowerCase(Locale.ROOT)){
                                case "jpg":
                                case "jpeg":
                                    fileType=1;
                                    break;
                                case "png":
                                    fileType=0;
                                    break;
                                case "gif":
                                    fileType=2;
                                    break;
                                case "doc":
                                    fileType=3;
                                    break;
                                case "docx":
                                    fileType=4;
                                    break;
                                case "xls":
                                    fileType=5;
                                    break;
                                case "xlsx":
                                    fileType=6;
                                    break;
                                case "pdf":
                                    fileType=7;
                                    break;
                                case "rar":
                                    fileType=8;
                                    break;
                                case "zip":
                                    fileType=9;
                                    break;
                            }

                            // Types 0 to 2 (images) open a preview with the stored path; types 3
                            // to 9 are shared as a link made of the server address plus the path.
                            switch (fileType){
                                case 0:
                                case 1:
                                case 2:
                                    //预览
                                    Intent intent=new Intent(mContext, PreviewSinglePhotoActivity.class);
                                    intent.putExtra("path",attachUrl);
                                    mContext.startActivity(intent);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    //分享拼上服务器地址的附件全路径
                                    String url = SpValueUtils.getWebServerAddress(mContext)+attachUrl;
                                    shareLink(url);
                                    break;
                            }
                        }
                    }
                });
                attachGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only taps on the delete icon are handled.
                        if (view.getId() == R.id.imv_del) {
                            //删除图片
                            urlList.remove(position);
                            // Removing "b" from ["a","b","c"] stores "a,c"; removing the only
                            // entry stores an empty string.
                            String appendStr = getAppendStr(urlList);
                            // The bean is looked up by the holder's current position rather than
                            // the captured item, and notifyDataSetChanged then rebinds all rows so
                            // the grid is rebuilt from the new string.
                            getData().get(helper.getAdapterPosition()).setLocalUploadValue(appendStr);
                            notifyDataSetChanged();
                        }
                    }
                });
                rcvGrid.setAdapter(attachGridAdapter);
                break;
            case SINGLE_INPUT:
            case TEXT_AREA:

                // Single-line and multi-line inputs share this binding and differ only in their
                // length limit.
                isMustFilled=item.getRequired() == 1;

                helper.setVisible(R.id.imv_must_filled, isMustFilled);

                helper.itemView.setAlpha(!isEditFlag ? 0.5f : 1.0f);

                //如果是手输框
                helper.setText(R.id.tv_option, item.getName());
                EditText edtValue = helper.getView(R.id.edt_value);
                // A disabled input still shows the saved value but cannot be typed into.
                edtValue.setEnabled(isEditFlag);
                // Each bind adds a watcher and keeps it in the view's tag; removing the previous
                // one first keeps a single watcher per view and stops the setText below from
                // firing it.
                Object oldWatcher = edtValue.getTag(R.id.edt_value);
                if (oldWatcher instanceof TextWatcher) {
                    edtValue.removeTextChangedListener((TextWatcher) oldWatcher);
                }

                //设置item之前存储的值
                edtValue.setText(item.getLocalUploadValue());
                // The tips show only while the saved value is empty.
                edtValue.setHint(item.getTips());
                //最多输入字数
                if(helper.getItemViewType()==SINGLE_INPUT){
                    // Setting filters replaces any earlier ones, so a recycled view does not keep
                    // another row's limit.
                    edtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getTextLimit())});
                }else if(helper.getItemViewType()==TEXT_AREA){
                    edtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getTextAreaLimit())});
                }
                //输入框内滑动时禁止父布局拦截触摸事件
                edtValue.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // On touch down the parent stops intercepting so the input can scroll its
                        // own text; on release interception is allowed again.
                        if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        // Returning false leaves the EditText's own touch handling in place.
                        return false;
                    }
                });

                //存储进EditText内的值
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit writes the whole text to the bean at the holder's current
                        // position, and the next bind reads it back into the field.
                        getData().get(helper.getAdapterPosition()).setLocalUploadValue(s.toString());
                        LoggerUtil.d(TAG,"input LocalUploadValue: "+s.toString());
                    }
                };
                // The tag stores this watcher so the next bind of this view can remove it.
                edtValue.addTextChangedListener(textWatcher);
                edtValue.setTag(R.id.edt_value, textWatcher);
                break;
            case EDIT:

                //必填标志
                helper.setVisible(R.id.imv_must_filled, item.getRequired() == 1);

                helper.itemView.setAlpha(!isEditFlag ? 0.5f : 1.0f);

                // EDIT rows show display text and tips like TEXT rows; the arrow below is shown
                // only for the code manualLineInfos.
                helper.setText(R.id.tv_option, item.getName());
                helper.setText(R.id.tv_option_value, item.getLocalTextValue());

                ((TextView)helper.getView(R.id.tv_option_value)).setHint(item.getTips());
                //是否显示右侧箭头
                helper.setGone(R.id.imv_right, TextUtils.equals(item.getCode(), "manualLineInfos"));

                break;
        }

    }

    /**
     * Joins entries with commas in order: ["a","b"] gives "a,b", and an empty list gives an empty
     * string.
     */
    private String getAppendStr(List<String> data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                sb = new StringBuilder(data.get(i));
            } else {
                sb.append(",");
                sb.append(data.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Sends the link as plain text through a chooser so the user picks the receiving app.
     */
    private void shareLink(String url) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(sendIntent,"分享至"));
    }
}
