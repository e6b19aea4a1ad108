/*
 * Shows a bottom-anchored dialog that lists administrative areas in a RecyclerView under an extra
 * all-areas entry, and reports the tapped area to an optional listener before closing. Callers
 * build it through newInstance, which packs the area list and the current selection into the
 * arguments bundle. onViewCreated reads them back, marks the matching entry and wires the adapter.
 * The adapter shares this list, so selection flags are set on the beans themselves and
 * notifyDataSetChanged redraws them.
 */
package com.bradevik.csl.backeightrounds.customview;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.JurisdictionAdapter;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域供选择对话框
 */
public class JurisdictionDialog extends DialogFragment {
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.rcv_jurisdiction)
    RecyclerView rcvJurisdiction;
    /**
     * Starts empty so that the all-areas entry can still be inserted when no arguments were
     * supplied.
     */
    private List<JurisdictionBean> jurisdictionBeanList = new ArrayList<>();
    private JurisdictionAdapter mAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    private JurisdictionBean selectedBean;

    public interface OnItemSelectedListener {
        void OnItemSelected(JurisdictionBean selectedBean);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * The list is copied into an ArrayList because the bundle needs that type. bean may be null,
     * meaning no prior choice, in which case the all-areas row is selected.
     */
    public static JurisdictionDialog newInstance(List<JurisdictionBean> jurisdictionServicesBeans, JurisdictionBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("jurisdictionBeanList",new ArrayList<>(jurisdictionServicesBeans));
        bundle.putParcelable("selectedBean",bean);
        JurisdictionDialog dialog = new JurisdictionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉Dialog默认的padding
        Window window = getDialog().getWindow();
        if(window!=null){
            // A transparent background, MATCH_PARENT width and BOTTOM gravity make the dialog span
            // the screen width along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity()!=null){
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            window.getAttributes().gravity = Gravity.BOTTOM;
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jurisdiction, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            jurisdictionBeanList = getArguments().getParcelableArrayList("jurisdictionBeanList");
            selectedBean = getArguments().getParcelable("selectedBean");

        }
        // The all-areas entry always sits at index 0. It is added each time onViewCreated runs, to
        // the list just read from the arguments.
        JurisdictionBean bean = new JurisdictionBean();
        bean.setId("");
        bean.setName("全部区域");
        jurisdictionBeanList.add(0,bean);

        if (getContext() != null) {
            rcvJurisdiction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            rcvJurisdiction.addItemDecoration(mDividerItemDecoration);
            // Selection is matched by id with TextUtils.equals, which also treats two null ids as
            // equal; an id that is not in the list leaves every row unselected.
            if (selectedBean!=null){
                for (int i=0;i<jurisdictionBeanList.size();i++){
                    if (TextUtils.equals(jurisdictionBeanList.get(i).getId(),selectedBean.getId())){
                        jurisdictionBeanList.get(i).setSelected(true);
                    }else {
                        jurisdictionBeanList.get(i).setSelected(false);
                    }
                }
            }else {
                jurisdictionBeanList.get(0).setSelected(true);
            }
        }
        mAdapter = new JurisdictionAdapter(R.layout.item_jurisdiction, jurisdictionBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Exactly one row, the tapped one, is flagged as selected; then the adapter
                // redraws, the listener receives the bean and the dialog closes. For example,
                // tapping index 2 of a four-row list sets the flags to false, false, true, false.
                selectedBean = jurisdictionBeanList.get(i);
                for (int position = 0; position < jurisdictionBeanList.size(); position++) {
                    jurisdictionBeanList.get(position).setSelected(i == position);
                }
                mAdapter.notifyDataSetChanged();
                // The listener is optional; without one, a tap only updates the flags and closes
                // the dialog.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.OnItemSelected(selectedBean);
                }
                JurisdictionDialog.this.dismiss();
            }
        });
        rcvJurisdiction.setAdapter(mAdapter);
    }


    @OnClick({2131296816, 2131296871})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_close:
                this.dismiss();
                break;
        }
    }

}
