/*
 * Shows a bottom-anchored comment dialog with an optional picture grid. Arguments from newInstance
 * set the title, hint, button text and picture limit. Pictures are picked through EasyPhotos,
 * compressed into the cache and uploaded in one multipart request, and the returned server paths
 * join picList, which the grid adapter shares. A trailing add-tile sentinel lives in the same
 * list, so each read of picList strips it or allows for it, and checkAppend restores it after each
 * change.
 */
package com.bradevik.commonlib.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.CommonApiService;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Bottom dialog for a comment with up to maxPics pictures. Picked pictures are compressed and
 * uploaded at once (CommonApiService.multiUpload); the commit button hands the comment and the
 * uploaded paths (relative to the picture server) to the listener and closes the dialog.
 */
public class CommitTextImgDialog extends DialogFragment {
    /**
     * Server paths of uploaded pictures, plus at most one CONSTANT_APPEND_VIEW sentinel kept last;
     * the grid adapter renders this same list object.
     */
    private final List<String> picList = new ArrayList<>();
    private PicGridAdapter gridAdapter;
    /**
     * Picture limit read from the arguments; 0 or less hides the grid, so no uploads happen.
     */
    private int maxPics;
    private OnCommitClickListener onCommitClickListener;

    public interface OnCommitClickListener {
        void onCommit(String comment, List<String> attachments);
    }

    public static CommitTextImgDialog newInstance(String title, String hint, int maxPics, String btnText) {
        // Values go through the arguments Bundle so a recreated fragment reads them again in
        // onCreateView.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        args.putInt("maxPics", maxPics);
        args.putString("btnText", btnText);
        CommitTextImgDialog dialog = new CommitTextImgDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCommitClickListener(OnCommitClickListener listener) {
        this.onCommitClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_commit_text_img, container, false);
        // Without arguments, maxPics falls to 0 so the grid is hidden, and the title and hint show
        // empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        maxPics = args.getInt("maxPics", 0);

        TextView tvTitle = view.findViewById(R.id.tv_commit_title);
        EditText edtComment = view.findViewById(R.id.edt_commit_comment);
        RecyclerView rcvPics = view.findViewById(R.id.rcv_commit_pics);
        TextView tvConfirm = view.findViewById(R.id.tv_commit_confirm);
        tvTitle.setText(args.getString("title"));
        edtComment.setHint(args.getString("hint"));
        String btnText = args.getString("btnText");
        tvConfirm.setText(TextUtils.isEmpty(btnText) ? "提交" : btnText);

        view.findViewById(R.id.tv_commit_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvConfirm.setOnClickListener(v -> {
            // Works on a copy so the sentinel can be dropped without touching the grid's list; the
            // comment is trimmed before it goes out.
            List<String> attachments = new ArrayList<>(picList);
            attachments.remove(PicGridAdapter.CONSTANT_APPEND_VIEW);
            if (onCommitClickListener != null) {
                onCommitClickListener.onCommit(edtComment.getText().toString().trim(), attachments);
            }
            // Closes even with no listener set; the state-loss variant keeps a click after
            // onSaveInstanceState from throwing.
            dismissAllowingStateLoss();
        });

        if (maxPics > 0) {
            // Starting from an empty list means a re-created view shows just the add tile, e.g.
            // [+] for maxPics 3.
            picList.clear();
            checkAppend();
            rcvPics.setLayoutManager(new GridLayoutManager(getContext(), 4));
            gridAdapter = new PicGridAdapter(R.layout.item_pic_grid, picList);
            gridAdapter.setType(1);
            rcvPics.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (TextUtils.equals(picList.get(position), PicGridAdapter.CONSTANT_APPEND_VIEW)) {
                    pickPictures();
                } else {
                    Intent intent = new Intent(getContext(), PreviewImageActivity.class);
                    // Because the sentinel is always last, a picture's grid position equals its
                    // index in the stripped urlList, so currentIndex points at the tapped picture.
                    ArrayList<String> urlList = new ArrayList<>(picList);
                    urlList.remove(PicGridAdapter.CONSTANT_APPEND_VIEW);
                    intent.putExtra("currentIndex", position);
                    intent.putStringArrayListExtra("urlList", urlList);
                    startActivity(intent);
                }
            });
            gridAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
                if (itemView.getId() == R.id.imv_del) {
                    // Removing a picture from a full grid brings the add tile back: maxPics 3 with
                    // [a, b, c], deleting b gives [a, c, +].
                    picList.remove(position);
                    checkAppend();
                    gridAdapter.notifyDataSetChanged();
                }
            });
        } else {
            rcvPics.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists; pins it to the bottom edge at full width.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Keeps the add tile last while fewer than maxPics pictures are in the list.
     */
    private void checkAppend() {
        // remove drops only the first match, so this relies on there being at most one sentinel:
        // [a, b, +] with maxPics 3 becomes [a, b], then [a, b, +]; [a, b, c] gets no tile.
        picList.remove(PicGridAdapter.CONSTANT_APPEND_VIEW);
        if (picList.size() < maxPics) {
            picList.add(PicGridAdapter.CONSTANT_APPEND_VIEW);
        }
    }

    private int pictureCount() {
        int count = picList.size();
        // Number of real pictures, leaving out the add tile.
        return picList.contains(PicGridAdapter.CONSTANT_APPEND_VIEW) ? count - 1 : count;
    }

    private void pickPictures() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String authority = activity.getPackageName() + ".easy.fileprovider";
        EasyPhotos.createAlbum(activity, true, GlideEngine.getInstance())
                .setFileProviderAuthority(authority)
                .setCount(maxPics - pictureCount())
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        uploadPictures(photos);
                    }
                });
    }

    private void uploadPictures(List<Photo> photos) {
        Activity activity = getActivity();
        if (activity == null || photos == null || photos.isEmpty()) {
            return;
        }
        // Checked again here, so an over-limit batch is refused with a toast and nothing is
        // uploaded.
        if (pictureCount() + photos.size() > maxPics) {
            Toast.makeText(activity, "最多" + maxPics + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (Photo photo : photos) {
            // Prefixing the running part count keeps names apart within one batch: two photos both
            // named a.jpg become 0_a.jpg and 1_a.jpg. If compressImage cannot write the copy, it
            // returns the original path and that file is sent instead.
            String destPath = new File(activity.getCacheDir(),
                    params.size() + "_" + new File(photo.path).getName()).getPath();
            File file = new File(UploadPictureHelper.compressImage(photo.path, destPath, 30));
            String type = TextUtils.isEmpty(photo.type) ? "image/jpeg" : photo.type;
            // The map key packs the part name files and the file name into one string, so each
            // multipart part's header carries the file name; photos without a MIME type are sent
            // as image/jpeg.
            params.put("files\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        ProgressDialogUtil.showProgressDialog(activity);
        ApiFactory.createService(CommonApiService.class, activity)
                .multiUpload(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(activity) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> beans) {
                        // Drops the tile first so new paths follow the existing pictures;
                        // checkAppend then puts it back at the end if room remains.
                        picList.remove(PicGridAdapter.CONSTANT_APPEND_VIEW);
                        for (UploadPicRespBean bean : beans) {
                            picList.add(bean.getAttachmentPath());
                        }
                        checkAppend();
                        if (gridAdapter != null) {
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
