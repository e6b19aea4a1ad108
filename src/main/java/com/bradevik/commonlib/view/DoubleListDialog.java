/*
 * Shows a bottom-anchored two-column picker: a left list of parent entries taken from the keys of
 * a map passed in the arguments, and a right list of the children stored under the chosen key.
 * newInstance packs the title, the map, a preselected parent and child, and an object-type code
 * into the Bundle; onViewCreated unpacks them, filters the parents by that code and restores the
 * preselection through switchTab. Tab clicks and child clicks both write the shared selectedItem
 * field, and tab clicks also set selectCode, which getCode reads. Confirm hands selectedItem and a
 * bean carrying getCode() to the listener given through setConfirmListener.
 */
package com.bradevik.commonlib.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.component.SelectCommonAdapter;
import com.bradevik.commonlib.component.SelectCommonAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleListDialog extends DialogFragment {
    private String objectType;
    private String objCode;
    /**
     * Preselected child from the arguments; switchTab marks the matching row once and then sets
     * this to null, so later tab switches do not reselect it.
     */
    SelectCommonBean child;
    private String title;
    private SelectCommonAdapter2 parentAdapter;
    private SelectCommonAdapter childAdapter;
    private RecyclerView rcvParent, rcvChild;
    private TextView tvCancel, tvConfirm, tvTitle;
    private OnSelectConfirmListener confirmListener;

    private List<SelectCommonBean> parentList = new ArrayList<>();
    /**
     * Code of the last accepted tab click; stays null until such a click happens.
     */
    private String selectCode;
    private Map<SelectCommonBean, List<SelectCommonBean>> map = new HashMap<>();
    /**
     * selectedItem is what confirm reports: it starts as the passed child and is overwritten by
     * every tab click and child click.
     */
    private SelectCommonBean selectedItem, selectedParentItem;


    public String getCode() {
        // Returns an empty string instead of null when no tab has been accepted, so the second
        // bean given to the confirm listener never carries a null code.
        return selectCode != null ? selectCode : "";
    }

    public static DoubleListDialog newInstance(String title, SelectCommonBean selectedItem, Map<SelectCommonBean, List<SelectCommonBean>> contentList, String code, SelectCommonBean selectedParent) {
        Bundle args = new Bundle();
        args.putString("title", title);
        // The map is cast to Serializable here and cast back to HashMap in onViewCreated, so
        // callers must pass a HashMap whose keys and values can be serialized. Both beans may be
        // null.
        args.putSerializable("contentList", (Serializable) contentList);
        args.putParcelable("selectedParent", selectedParent);
        args.putParcelable("selectedItem", selectedItem);
        args.putString("code", code);
        DoubleListDialog fragment = new DoubleListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and looks up views; all wiring waits for onViewCreated, where
        // the arguments are read.
        View view = inflater.inflate(R.layout.double_list_dialog, container, false);
        rcvParent = view.findViewById(R.id.rcv_parent);
        rcvChild = view.findViewById(R.id.rcv_child);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvTitle = view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = getArguments().getString("title");
        objectType = getArguments().getString("code", "");
        objCode = "";
        //对象类型对应的可选父项编码
        switch (objectType) {
            case "1":
                objCode = "3";
                break;
            case "2":
                objCode = "4";
                break;
            case "3":
                objCode = "1";
                break;
            case "4":
                objCode = "2";
                break;
        }

        map = (HashMap) getArguments().getSerializable("contentList");
        // Prints each parent's name and child count to standard output.
        map.forEach((item, value) -> System.out.println(item.getName() + ":" + value.size()));
        parentList.clear();
        // Keeps the key whose code equals objCode, or every key when objCode is empty. Rows follow
        // HashMap iteration order, not the order the caller built the map in.
        for (Map.Entry<SelectCommonBean, List<SelectCommonBean>> entry : map.entrySet()) {
            if (TextUtils.equals(objCode, entry.getKey().getCode())) {
                Log.d("当前面的对应值", "code=" + entry.getKey().getCode() + ", name=" + entry.getKey().getName());
                parentList.add(entry.getKey());
            } else if (TextUtils.isEmpty(objCode)) {
                parentList.add(entry.getKey());
            }
        }

        //顶部tab
        parentAdapter = new SelectCommonAdapter2(R.layout.item_common_text, parentList);

        SelectCommonBean selectedParent = getArguments().getParcelable("selectedParent");
        child = getArguments().getParcelable("selectedItem");
        selectedItem = child;
        //顶部的选中
        if (selectedParent != null && !TextUtils.isEmpty(selectedParent.getCode())) {
            if (child != null && !TextUtils.isEmpty(child.getCode())) {
                Log.d("弹框", selectedParent.getCode());
                for (int i = 0; i < parentList.size(); i++) {
                    if (TextUtils.equals(parentList.get(i).getCode(), selectedParent.getCode())) {
                        parentList.get(i).setSelected(true);
                    }
                }
                switchTab(selectedParent);
            }
        }
        //Tab的响应
        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("DoubleL", parentList.get(position).getName());
                // A tab is accepted when objCode is empty or equals the tab's code. Otherwise a
                // toast is shown and the parent selection flags stay as they were.
                if (objCode.isEmpty() || (TextUtils.equals(objCode, parentList.get(position).getCode()))) {
                    selectedItem = parentList.get(position);
                    for (int i = 0; i < parentList.size(); i++) {
                        parentList.get(i).setSelected(i == position);
                    }
                    selectCode = parentList.get(position).getCode();

                    // Builds a fresh bean from the clicked code instead of passing the clicked
                    // row, so the lookup in switchTab depends on how SelectCommonBean defines
                    // equals and hashCode. Codes outside "1" to "4" leave the child list
                    // unchanged.
                    switch (parentList.get(position).getCode()) {
                        case "1":
                            switchTab(new SelectCommonBean("1", "车辆"));
                            break;
                        case "2":
                            switchTab(new SelectCommonBean("2", "企业"));
                            break;
                        case "3":
                            switchTab(new SelectCommonBean("3", "工地"));
                            break;
                        case "4":
                            switchTab(new SelectCommonBean("4", "土场"));
                    }
                } else {
                    Toast.makeText(getContext(), "当前对象类型不符", Toast.LENGTH_SHORT).show();
                }
                // Runs for accepted and rejected clicks alike. After any tab click, selectedItem
                // is an empty bean until a child is clicked, so confirming at that point reports
                // empty strings plus the tab code from getCode.
                selectedItem = new SelectCommonBean("", "");
                parentAdapter.notifyDataSetChanged();
            }
        });
        rcvParent.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvParent.setAdapter(parentAdapter);

        tvTitle.setText(title != null ? title : "");
        tvCancel.setOnClickListener(view1 -> dismiss());
        // Without a listener the confirm button does nothing, not even dismiss.
        tvConfirm.setOnClickListener(view1 -> {
            if (confirmListener != null) {
                confirmListener.onItemSelected(selectedItem, new SelectCommonBean(getCode(), ""));
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // getWindow can return null before the dialog is attached; all window styling is skipped
        // in that case.
        if (window == null) return;
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Together with the setLayout call below, this pins the dialog to the bottom edge at full
        // width and content height.
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setConfirmListener(OnSelectConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Builds a new child adapter on each call, so click handling always applies to the list of the
     * current tab. tempList is the map's own list, so selection flags set here stay on those beans
     * when the user switches tabs and comes back.
     */
    public void switchTab(SelectCommonBean item) {
        List<SelectCommonBean> tempList = map.get(item);
        childAdapter = new SelectCommonAdapter(R.layout.item_common_text, tempList);
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a child toggles it and clears all the others, so at most one child is
                // selected. Clicking the selected child again deselects it and resets selectedItem
                // to an empty bean.
                selectedItem = tempList.get(position);
                for (int i = 0; i < tempList.size(); i++) {
                    if (i == position) {
                        boolean isSelcted = tempList.get(i).isSelected();
                        tempList.get(i).setSelected(!isSelcted);
                        if (!(tempList.get(i).isSelected())) {
                            selectedItem = new SelectCommonBean("", "");
                        }

                    } else {
                        tempList.get(i).setSelected(false);
                    }
                }
                childAdapter.notifyDataSetChanged();
            }
        });
        rcvChild.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvChild.setAdapter(childAdapter);
        //对于已经选择的赋值并设置
        if (childAdapter != null) {
            // Marks the first child whose code equals the initially passed child, only once.
            if (child != null) {
                if (tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        Log.d("弹框222", child.getCode() + "=11111=" + tempList.get(i).getCode());
                        if (TextUtils.equals(child.getCode(), tempList.get(i).getCode())) {
                            tempList.get(i).setSelected(true);
                            child = null;
                            break;
                        }
                    }
                }
                // Refreshes even when no row matched, because the loop may still have run over the
                // list.
                childAdapter.notifyDataSetChanged();
            }
        }

    }

    public interface OnSelectConfirmListener {
        void onItemSelected(SelectCommonBean type, SelectCommonBean code);
    }
}
