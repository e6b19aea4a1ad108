/*
 * Presents a bottom-aligned text input sheet as an activity. A caller starts it through either
 * openFloatInput overload, which stores the callback in a static field and passes the title, the
 * hint and optional required-input settings as extras. onCreate reads the extras and focuses the
 * field. A global layout listener closes the screen once the visible window height grows again,
 * which happens when the keyboard is dismissed. OK hands the text to the callback, rejecting empty
 * input only when commentRequired is "1". The photo button opens an album picker, and addImageView
 * builds removable thumbnail cells in the flow layout.
 */
package com.bradevik.commonlib.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.internal.FlowLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.util.BitmapUtils;
import com.bradevik.commonlib.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 输入页面
 */
public class FloatInputDialogActivity extends AppCompatActivity {
    /**
     * These fields are filled by FloatInputDialogActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    @BindView(R2.id.edit_input)
    EditText editInput;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.fl_photo)
    FlowLayout flowLayout;

    //控制键盘弹起
    private int preVisibleHeight;
    private String mHint;//输入提示语
    /**
     * "1" makes the input mandatory. It is null when the three-argument overload was used, and
     * then the input is optional.
     */
    private String commentRequired;
    /**
     * Toast text shown when mandatory input is empty.
     */
    private String toastStr;
    /**
     * Static, so the most recent openFloatInput call wins. It is null when the screen is restored
     * in a new process; OK then just closes the screen.
     */
    static EditCallBack mEditCallback;

    //选完相册回传
    private int REQUEST_PIC_CODE = 103;
    private List<Photo> mPhotoListBefore = new ArrayList<>();
    /**
     * Paths of the thumbnails currently shown; each delete button removes its own path from this
     * list.
     */
    private ArrayList<String> imgUrlListBefore = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_common_floatinput);
        ButterKnife.bind(this);
        // Resizes the activity window to full width and content height and anchors it at the
        // bottom, so it appears as a sheet over the caller.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        String title = getIntent().getStringExtra("title");
        mHint = getIntent().getStringExtra("hint");
        commentRequired = getIntent().getStringExtra("commentRequired");
        toastStr = getIntent().getStringExtra("toastStr");

        txtTitle.setText(title);
        editInput.setHint(mHint);
        editInput.setFocusable(true);
        editInput.setFocusableInTouchMode(true);
        editInput.requestFocus();
        flowLayout.setVisibility(View.GONE);

        //键盘收起
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();

                // Example: the first layout stores 1920 px; when the keyboard opens, the height
                // shrinks to 1100, which becomes the new minimum; when the keyboard closes, the
                // height returns to 1920, which is greater than 1100, so the screen finishes.
                // Equal heights do nothing.
                if (preVisibleHeight == 0) {
                    preVisibleHeight = visibleHeight;
                    return;
                }
                if (preVisibleHeight > visibleHeight) {
                    preVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight > preVisibleHeight) {
                    finish();
                }
            }
        });
    }

    @OnClick({R2.id.txt_cancel, R2.id.txt_ok, R2.id.imv_add_photo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.txt_cancel) {
            // The keyboard is hidden before finish so it does not stay open over the caller.
            hideKeyboard(getBaseContext(), editInput);
            finish();
        } else if (view.getId() == R.id.txt_ok) {
            String editContext = editInput.getText().toString();
            // With commentRequired set to "1", empty text only shows toastStr and keeps the screen
            // open; any other value submits even an empty string.
            if (TextUtils.equals("1", commentRequired)) {
                if (TextUtils.isEmpty(editContext)) {
                    Toast.makeText(FloatInputDialogActivity.this, toastStr, Toast.LENGTH_SHORT).show();
                } else {
                    if (mEditCallback != null) {
                        mEditCallback.onSubmit(editContext);
                    }
                    hideKeyboard(getBaseContext(), editInput);
                    finish();
                }
            } else {
                if (mEditCallback != null) {
                    mEditCallback.onSubmit(editContext);
                }
                hideKeyboard(getBaseContext(), editInput);
                finish();
            }
        } else if (view.getId() == R.id.imv_add_photo) {
            //选择相册
            String authority = getPackageName() + ".easy.fileprovider";
            // Asks for at most three photos. The result comes back to onActivityResult with
            // REQUEST_PIC_CODE, and the FileProvider authority is built from the package name, so
            // the app must declare a provider under exactly that name.
            EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                    .setFileProviderAuthority(authority)
                    .setCount(3)
                    .start(REQUEST_PIC_CODE);
        }
    }

    /**
     * 打开气泡输入弹框
     *
     * @param context 上下文
     * @param title   标题
     * @param hint    输入提示语
     * @param callBack
     */
    public static void openFloatInput(Context context, String title, String hint,
                                      EditCallBack callBack) {
        Intent mIntent = new Intent(context, FloatInputDialogActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("hint", hint);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. No commentRequired
        // extra is set, so the input is optional.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Replaces any callback from an earlier call before the screen starts, so only the latest
        // caller receives the submitted text.
        mEditCallback = callBack;
        context.startActivity(mIntent);
    }

    /**
     * 打开气泡输入弹框
     *
     * @param context         上下文
     * @param commentRequired 为"1"时输入内容必填
     * @param title           标题
     * @param hint            输入提示语
     * @param toastStr        必填内容为空时的提示
     * @param callBack
     */
    public static void openFloatInput(Context context,String commentRequired, String title, String hint,
                                      String toastStr, EditCallBack callBack ) {
        Intent mIntent = new Intent(context, FloatInputDialogActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("hint", hint);
        mIntent.putExtra("commentRequired",commentRequired);
        mIntent.putExtra("toastStr",toastStr);
        // Same launch as the other overload, but the two extra fields make empty input rejectable
        // with a custom toast.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mEditCallback = callBack;
        context.startActivity(mIntent);
    }

    //隐藏键盘
    public void hideKeyboard(Context context, EditText edittext) {
        // Hides the soft keyboard using the window token of the given EditText, so that field must
        // be attached to a window for the call to act.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    private void refreshImageView(FlowLayout flowLayout, List<Photo> strs) {
        addImageView(flowLayout, strs);
    }

    /**
     * For each photo, puts a downscaled thumbnail and a delete icon into one RelativeLayout cell
     * and adds that cell to the flow layout. Each bitmap is decoded on the calling thread through
     * BitmapUtils.getSmallBitmap.
     */
    private void addImageView(FlowLayout flowLayout, List<Photo> list) {
        for (int i = 0; i < list.size(); i++) {
            //添加图片
            ImageView imageView = new ImageView(this);
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_80);
            int height = getResources().getDimensionPixelSize(R.dimen.qb_px_60);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_4);
            imageView.setPadding(padding, padding, padding, padding);
            String imgUrl = list.get(i).path;
            imageView.setImageBitmap(BitmapUtils.getSmallBitmap(imgUrl));
            imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_grey));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ImageView imviDelete = new ImageView(this);
            int widthDelte = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
            int heightDelte = getResources().getDimensionPixelSize(R.dimen.qb_px_20);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(widthDelte, heightDelte);
            layoutParams1.addRule(RelativeLayout.ALIGN_END);
            layoutParams1.addRule(RelativeLayout.ALIGN_TOP);
            imviDelete.setImageResource(R.drawable.icon_delete_fill);
            imviDelete.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout rel = new RelativeLayout(this);
            // Deleting removes the cell and its path. remove(Object) drops only the first equal
            // path, so if the same path was added twice, each click removes one entry.
            imviDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //移除当前
                    flowLayout.removeView(rel);
                    imgUrlListBefore.remove(imgUrl);
                }
            });
            rel.addView(imageView, layoutParams2);
            rel.addView(imviDelete, layoutParams1);
            flowLayout.addView(rel, layoutParams);
            flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only successful results that carry an Intent are read.
            if (data == null) {
                return;
            }
            //选中的照片暂不处理
            data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        }
    }

    public interface EditCallBack {
        void onSubmit(String remaks);
    }
}
