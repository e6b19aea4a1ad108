/*
 * Bottom-sheet picker over a list of SelectCommonBean rows, in single or multi choice mode.
 * newInstance packs the title, rows, preselected item or items and the mode into the arguments;
 * onViewCreated unpacks them, marks preselected rows, and wires a RecyclerView whose item clicks
 * toggle selection state held in this fragment. Confirm hands the current choice to the listener
 * that matches the mode and dismisses, Cancel only dismisses, and onStart pins the window to the
 * bottom at full width.
 */
package com.bradevik.commonlib.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.component.SelectCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBottomDialog extends DialogFragment {

    private RecyclerView rcvContent;
    private List<SelectCommonBean> beanList = new ArrayList<>();

    private SelectCommonAdapter adapter;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private String title;
    /**
     * Listeners are plain fields, not saved in the arguments, so they must be set on the instance
     * that is shown.
     */
    private OnSelectConfirmListener confirmListener;
    private OnMultiSelectConfirmListener multiSelectConfirmListener;
    /**
     * Single mode result: the tapped row, or null when nothing is chosen.
     */
    private SelectCommonBean selectedItem;
    private boolean isMulti = false;
    /**
     * Multi mode result; rows are added and removed as they are toggled.
     */
    private List<SelectCommonBean> selectedItemList = new ArrayList<>();

    public void setMultiSelectConfirmListener(OnMultiSelectConfirmListener multiSelectConfirmListener) {
        this.multiSelectConfirmListener = multiSelectConfirmListener;
    }

    public void setConfirmListener(OnSelectConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * beans must be non-null because it is copied into an ArrayList, while a null selectedItemList
     * becomes an empty list; the copies are needed since Bundle stores parcelable lists as
     * ArrayList.
     */
    public static SelectBottomDialog newInstance(boolean isMulti, String title, SelectCommonBean selectedItem, List<SelectCommonBean> beans, List<SelectCommonBean> selectedItemList) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("contentList", new ArrayList<>(beans));
        args.putParcelableArrayList("selectedItemList", selectedItemList != null ? new ArrayList<>(selectedItemList) : new ArrayList<>());

        args.putParcelable("selectedItem", selectedItem);
        args.putBoolean("isMulti", isMulti);
        SelectBottomDialog fragment = new SelectBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_select_bootom, container, false);

        rcvContent = view.findViewById(R.id.rcv_content);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);

        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beanList = getArguments().getParcelableArrayList("contentList");
        selectedItemList = getArguments().getParcelableArrayList("selectedItemList");
        title = getArguments().getString("title");
        selectedItem = getArguments().getParcelable("selectedItem");
        isMulti = getArguments().getBoolean("isMulti", false);
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        if (!isMulti) {
            for (SelectCommonBean bean : beanList) {
                // Matching is by code through TextUtils.equals, so a preselected item from another
                // list instance still marks the right row, and a null selectedItem clears every
                // mark.
                bean.setSelected(selectedItem != null && TextUtils.equals(bean.getCode(), selectedItem.getCode()));
            }
        } else {

            if (selectedItemList != null) {
                for (SelectCommonBean bean : beanList) {
                    // Marking relies on SelectCommonBean's equals; a null list leaves each row's
                    // flag as it was.
                    bean.setSelected(selectedItemList.contains(bean));
                }
            }
        }
        adapter = new SelectCommonAdapter(R.layout.item_slelect_common, beanList);
        // Example in single mode with rows A, B, C and B selected: tapping C selects C, clears B
        // and sets selectedItem to C; tapping C again clears it and sets selectedItem to null.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (!isMulti) {
                selectedItem = beanList.get(position);
                for (int i = 0; i < beanList.size(); i++) {
                    if (i == position) {
                        boolean isSelected = beanList.get(i).isSelected();
                        beanList.get(i).setSelected(!isSelected);
                        if (!beanList.get(i).isSelected()) {
                            selectedItem = null;
                        }
                    } else {
                        beanList.get(i).setSelected(false);

                    }
                }

            } else {

                boolean isSelected = beanList.get(position).isSelected();
                beanList.get(position).setSelected(!isSelected);

                // The list follows the toggled flag, so a row tapped twice is neither marked nor
                // in the list.
                if (beanList.get(position).isSelected()) {
                    selectedItemList.add(beanList.get(position));
                } else {
                    selectedItemList.remove(beanList.get(position));
                }

            }


            // Refreshes every row because a single-mode tap can change two rows at once.
            adapter.notifyDataSetChanged();
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.shape_divider_gray));
        rcvContent.addItemDecoration(dividerItemDecoration);
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvContent.setAdapter(adapter);

        tvTitle.setText(title == null ? "" : title);
        tvCancel.setOnClickListener(view1 -> dismiss());
        // Confirm dismisses only when the listener for the current mode is set; otherwise the tap
        // does nothing and the dialog stays open. In single mode the listener may receive null.
        tvConfirm.setOnClickListener(v -> {
            if (!isMulti) {
                if (confirmListener != null) {
                    confirmListener.onItemSelected(selectedItem);

                    dismiss();
                }
            } else {
                if (multiSelectConfirmListener != null) {
                    multiSelectConfirmListener.onMultiItemSelected(selectedItemList);

                    dismiss();
                }
            }

        });


    }

    public interface OnSelectConfirmListener {
        void onItemSelected(SelectCommonBean itemBean);
    }

    public interface OnMultiSelectConfirmListener {
        void onMultiItemSelected(List<SelectCommonBean> itemBeanList);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // getAttributes returns the window's live parameters, and the setLayout call below
            // pushes them, including this gravity, to the window.
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
