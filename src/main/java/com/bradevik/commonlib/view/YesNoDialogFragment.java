/*
 * Shows a confirmation dialog whose texts travel in the fragment arguments that newInstance fills.
 * onCreateView reads them back, hides an empty message, and falls back to built-in button labels
 * when a label is empty. The two click listeners are plain fields that the caller sets after
 * newInstance; each button calls its own listener first and then dismisses the dialog. onStart
 * sizes the dialog window once it exists.
 */
package com.bradevik.commonlib.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bradevik.commonlib.R;

/**
 * Confirmation dialog with a title, an optional message and two buttons. Either button calls its
 * listener (if set) and closes the dialog.
 */
public class YesNoDialogFragment extends DialogFragment {
    private OnCertainClickListener onCertainClickListener;
    private OnCancelClickListener onCancelClickListener;

    public interface OnCertainClickListener {
        void OnCertainClick();
    }

    public interface OnCancelClickListener {
        void OnCancelClick();
    }

    /**
     * Any argument may be null; title and content are shown as given, and null button labels get
     * the defaults in onCreateView.
     */
    public static YesNoDialogFragment newInstance(String title, String content, String certainText,
                                                  String cancelText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("certainText", certainText);
        args.putString("cancelText", cancelText);
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCertainClickListener(OnCertainClickListener listener) {
        this.onCertainClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature has to be requested before the dialog gets its content, which
            // happens after onCreateView returns, so the request is made here.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_yes_no, container, false);
        // Without arguments every getString below returns null, giving an empty title, a hidden
        // message and the default labels.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        TextView tvTitle = view.findViewById(R.id.tv_yes_no_title);
        TextView tvContent = view.findViewById(R.id.tv_yes_no_content);
        TextView tvCertain = view.findViewById(R.id.tv_yes_no_certain);
        TextView tvCancel = view.findViewById(R.id.tv_yes_no_cancel);

        tvTitle.setText(args.getString("title"));
        String content = args.getString("content");
        tvContent.setText(content);
        // A null or empty message removes its row from the layout, not just its text.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        String certainText = args.getString("certainText");
        String cancelText = args.getString("cancelText");
        // Both null and "" fall back to the built-in labels.
        tvCertain.setText(TextUtils.isEmpty(certainText) ? "确定" : certainText);
        tvCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);

        tvCertain.setOnClickListener(v -> {
            if (onCertainClickListener != null) {
                onCertainClickListener.OnCertainClick();
            }
            // The listener runs before the dialog closes; dismissAllowingStateLoss still closes it
            // if the host has already saved its state.
            dismissAllowingStateLoss();
        });
        tvCancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.OnCancelClick();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 80% of the screen width, centred.
        if (getDialog() != null && getDialog().getWindow() != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Example: 1080 px wide gives (int) 864.0 = 864 px; the height wraps the content.
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
