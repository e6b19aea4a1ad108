/*
 * Hosts a bottom-anchored wheel picker as a DialogFragment. newInstance packs the title,
 * preselected item and item list into the arguments Bundle. onCreateView inflates and binds the
 * layout, and onViewCreated rebuilds the list with the "无" row and preselects a row by code. The
 * wheel listener and onDismiss share currentItem: each scroll overwrites it, and closing the
 * dialog hands it to OnDismissListener. onStart stretches the window to full width at the bottom
 * of the screen.
 */
package com.bradevik.commonlib.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a non-cyclic wheel of SelectCommonBean items, always headed by an added "无"
 * row. The item left selected goes to OnDismissListener when the dialog is closed.
 */
public class SelectBottomWheelDialog extends DialogFragment {
    private final String TAG = "SelectBottomWheelDialog";
    @BindView(R2.id.wheel_view)
    WheelView wheelView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private String title;
    /**
     * Starts as the caller's item read from the arguments, then is replaced by every wheel
     * selection; while it is null, closing the dialog reports nothing.
     */
    private SelectCommonBean currentItem;
    /**
     * After onViewCreated this is the wheel's own list, so wheel indexes map directly onto it.
     */
    private List<SelectCommonBean> selectCommonBeanList = new ArrayList<>();

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismissSelect(SelectCommonBean currentItem);
    }


    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes only that type. A
     * null list throws NullPointerException from the ArrayList constructor.
     */
    public static SelectBottomWheelDialog newInstance(String title, SelectCommonBean currentItem, List<SelectCommonBean> selectCommonBeanList) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelable("selectedItem", currentItem);
        bundle.putParcelableArrayList("allList", new ArrayList<>(selectCommonBeanList));
        SelectBottomWheelDialog wheelDialog = new SelectBottomWheelDialog();
        wheelDialog.setArguments(bundle);
        return wheelDialog;
    }


    /**
     * Closing through the icon goes through dismiss, which triggers onDismiss and so reports the
     * current wheel selection.
     */
    @OnClick(R2.id.imv_close)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.imv_close) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_bottom_wheel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the title text is left unchanged and the list falls back to an empty
        // one below.
        if (getArguments() != null) {
            currentItem = getArguments().getParcelable("selectedItem");
            title = getArguments().getString("title");
            tvTitle.setText(title);
            selectCommonBeanList = getArguments().getParcelableArrayList("allList");
        }
        //新增一个“无” 选项
        SelectCommonBean noneItem = new SelectCommonBean("-1", "无");
        // getParcelableArrayList returns null when the key is absent, so the wheel then shows only
        // the "无" row.
        if (selectCommonBeanList == null) {
            selectCommonBeanList = new ArrayList<>();
        } else {
            selectCommonBeanList = new ArrayList<>(selectCommonBeanList);
        }
        // Inserted at index 0 of a copy, so the arguments' list stays as the caller gave it when
        // the view is created again, and each wheel index is one higher than the item's position
        // in the caller's list.
        selectCommonBeanList.add(0, noneItem);
        wheelView.setAdapter(new ArrayWheelCommonAdapter(selectCommonBeanList));
        //是否转动
        wheelView.setCyclic(false);
        // Indexes count the "无" row, so index 0 selects noneItem and index n selects the caller's
        // item n-1.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentItem = selectCommonBeanList.get(index);
            }
        });
        // Matching is by code, not identity, because the item comes back from a Parcel as a new
        // object. For example, the caller list A(code "1"), B(code "2") with current item B
        // becomes 无, A, B, and the loop selects index 2. If no code matches, setCurrentItem is not
        // called and currentItem stays the passed item until the wheel reports a selection.
        if (currentItem != null) {
            for (int i = 0; i < selectCommonBeanList.size(); i++) {
                if (TextUtils.equals(currentItem.getCode(), selectCommonBeanList.get(i).getCode())) {
                    wheelView.setCurrentItem(i);
                    return;
                }
            }
        } else {
            // Row 0 is "无", but currentItem stays null, so closing without scrolling reports
            // nothing.
            wheelView.setCurrentItem(0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerUtil.d(TAG, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        LoggerUtil.d(TAG, "onStop()");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reported once, when the dialog is closed; a dialog torn down with its view (e.g. on
        // rotation) is no longer this fragment's dialog and reports nothing. Nothing is reported
        // while currentItem is null. Code "-1" is turned into null so "无" reads as no selection.
        if (getDialog() != null && onDismissListener != null && currentItem != null) {
            // Any item with code "-1" takes this branch, including a caller item that happens to
            // use that code.
            if (TextUtils.equals(currentItem.getCode(), "-1")) {
                currentItem = null;
            }
            onDismissListener.onDismissSelect(currentItem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggerUtil.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.d(TAG, "onDestroy()");
    }

    /**
     * This runs on every start, so the transparent background, bottom gravity and full-width
     * layout are applied again after the dialog returns from the background. The transparent
     * drawable lets the layout's own background and corners show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (this.getActivity() != null) {
                this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            //设置dialog 在最下方
            window.getAttributes().gravity = Gravity.BOTTOM;
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
