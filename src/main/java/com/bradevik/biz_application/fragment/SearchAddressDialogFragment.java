/*
 * Shows a bottom dialog that suggests addresses from the map search SDK's input-tips service as
 * the user types. Each change to non-blank text starts an asynchronous tips request. A sequence
 * counter drops responses to all but the newest request, and onGetInputtips replaces the data list
 * the adapter shows. Tapping a row hands the chosen SearchPoiBean to the listener set through
 * setOnPoiSelectListener, then hides the keyboard and dismisses. onStart sizes the window to full
 * width and half the display height at the bottom.
 */
package com.bradevik.biz_application.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.adapter.SearchPoiAdapter;
import com.bradevik.biz_application.bean.SearchPoiBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressDialogFragment extends DialogFragment implements Inputtips.InputtipsListener{

    private SearchPoiAdapter mAdapter;
    /**
     * Shared with the adapter; onGetInputtips refills this same list and then notifies the
     * adapter.
     */
    private List<SearchPoiBean> data = new ArrayList<>();
    private EditText edtAddress;
    private RecyclerView rcvAddress;
    private ImageView imvClear;
    private TextView tvCancel;
    /**
     * May stay null; a row tap then only closes the dialog without reporting a selection.
     */
    private OnPoiSelectListener onPoiSelectListener;
    /**
     * Raised once per request sent. Each callback captures the value current when its request
     * started, so only the latest one passes the check.
     */
    private int requestSeq;

    public static SearchAddressDialogFragment newInstance() {

        Bundle args = new Bundle();
        SearchAddressDialogFragment fragment =new SearchAddressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPoiSelectListener(OnPoiSelectListener onPoiSelectListener) {
        this.onPoiSelectListener = onPoiSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the four views here, so they are available when onViewCreated attaches their
        // listeners.
        View view= inflater.inflate(R.layout.dialog_search_address, container);
        edtAddress = view.findViewById(R.id.edt_address);
        rcvAddress = view.findViewById(R.id.rcv_address);
        imvClear = view.findViewById(R.id.imv_clear);
        tvCancel = view.findViewById(R.id.tv_cancel);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel.setOnClickListener(v -> dismiss());
        imvClear.setOnClickListener(v -> {
            // Clearing the text triggers afterTextChanged with blank text, which sends no request,
            // so the previous suggestions stay visible.
            edtAddress.setText("");
        });
        rcvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is added only when a context is available, and uses the gray shape only if
        // that drawable loads.
        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            Drawable decorationDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_gray);
            if (decorationDrawable != null) {
                dividerItemDecoration.setDrawable(decorationDrawable);
            }
            rcvAddress.addItemDecoration(dividerItemDecoration);
        }
        mAdapter =new SearchPoiAdapter(R.layout.item_search_poi,data);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The listener is called only if one is set, but the keyboard is hidden and the dialog
            // dismissed either way.
            SearchPoiBean bean = (SearchPoiBean) adapter.getItem(position);
            if (onPoiSelectListener != null) {
                onPoiSelectListener.onPoiSelected(bean);

                Log.d("搜索数据","搜索===" + bean.getAddress());
            }
            hideKeyboard();
            dismiss();
        });
        rcvAddress.setAdapter(mAdapter);

        // Returning false leaves the keyboard action to its default handling.
        edtAddress.setOnEditorActionListener((v, actionId, event) -> {
            return false;
        });
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is used, so input made only of spaces sends no request and keeps
                // the old suggestions.
                String searchtext = s.toString().trim();
                if (!TextUtils.isEmpty(searchtext)) {
                    InputtipsQuery query = new InputtipsQuery(searchtext, "");
                    Inputtips inputtips = new Inputtips(getContext(), query);
                    // For example, typing "ab" then "abc" sends requests 1 and 2. If request 1
                    // answers after request 2, its requestId of 1 no longer equals requestSeq 2,
                    // and it is dropped.
                    final int requestId = ++requestSeq;
                    inputtips.setInputtipsListener((list, rCode) -> {
                        if (requestId == requestSeq) {
                            onGetInputtips(list, rCode);
                        }
                    });
                    inputtips.requestInputtipsAsyn();
                }


            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // 1000 is the success code of the map search SDK; any other code leaves the current list
        // untouched. On success the list is replaced, not appended; with overlapping requests
        // only the response to the latest request is passed here.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // 正确返回
            data.clear();
            // Copies each Tip's name, address and point into a SearchPoiBean, keeping the order
            // the service returned.
            for (int i = 0; i < list.size(); i++) {
                SearchPoiBean bean = new SearchPoiBean();
                bean.setName(list.get(i).getName());
                bean.setAddress(list.get(i).getAddress());
                bean.setPoint(list.get(i).getPoint());
                data.add(bean);
            }

            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Uses the address field's window token to close the soft keyboard; does nothing when the
     * fragment has no context.
     */
    public void hideKeyboard(){
        if (getContext() != null) {
            // 隐藏键盘:
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtAddress.getWindowToken(), 0);
        }
    }

    /**
     * Implemented by the caller to receive the tapped suggestion, after which the dialog closes
     * itself.
     */
    public interface OnPoiSelectListener{
        void onPoiSelected(SearchPoiBean poi);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            //底部显示
            params.gravity = Gravity.BOTTOM;
            //宽全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the display height in pixels; for example, a 1920-pixel-high display gives a
            // 960-pixel dialog.
            params.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            window.setAttributes(params);
        }
    }
}
