/*
 * Provides a bottom dialog where the user types an address and picks one of the AMap input tips.
 * Each non-empty edit starts an asynchronous Inputtips query tagged with an increasing sequence
 * number. Only the callback of the newest query reaches onGetInputtips, which rebuilds the data
 * list shown by the adapter. Tapping a row passes the chosen SearchPoiBean to the registered
 * listener, hides the keyboard and closes the dialog; Cancel closes without a result, and the
 * clear icon empties the field.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_application.adapter.SearchPoiAdapter;
import com.bradevik.biz_application.bean.SearchPoiBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressDialogFragment extends DialogFragment implements Inputtips.InputtipsListener {
	private EditText edtAddress;
	private RecyclerView rcvAddress;
	private ImageView imvClear;
	private TextView tvCancel;
	private List<SearchPoiBean> data = new ArrayList<>();
	private SearchPoiAdapter mAdapter;
	/**
	 * Optional; when unset, a row tap still closes the dialog but reports nothing.
	 */
	private OnPoiSelectListener onPoiSelectListener;
	/**
	 * Counts the tip queries issued so far; each callback compares its captured id against it to
	 * drop stale answers.
	 */
	private int requestSeq;

	public static SearchAddressDialogFragment newInstance() {
		Bundle bundle = new Bundle();
		SearchAddressDialogFragment fragment = new SearchAddressDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Must be set before the user taps a row; it is invoked only on selection.
	 */
	public void setOnPoiSelectListener(OnPoiSelectListener onPoiSelectListener) {
		this.onPoiSelectListener = onPoiSelectListener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_search_address, container);
		edtAddress = view.findViewById(R.id.edt_address);
		rcvAddress = view.findViewById(R.id.rcv_address);
		imvClear = view.findViewById(R.id.imv_clear);
		tvCancel = view.findViewById(R.id.tv_cancel);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvCancel.setOnClickListener(v -> {
			dismiss();
		});

		imvClear.setOnClickListener(v -> {
			edtAddress.setText("");
		});

		rcvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
		// The divider is added only when a context is available; if the drawable is missing, the
		// decoration keeps its default divider.
		if (getContext() != null) {
			DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
			Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_gray);
			if (divider != null) {
				itemDecoration.setDrawable(divider);
			}
			rcvAddress.addItemDecoration(itemDecoration);
		}
		// The adapter is built over data, which onGetInputtips refills in place instead of
		// replacing.
		mAdapter = new SearchPoiAdapter(R.layout.item_search_poi, data);
		mAdapter.setOnItemClickListener((adapter, view1, position) -> {
			// The item at the tapped position is passed to the listener unchanged.
			SearchPoiBean poiBean = (SearchPoiBean) adapter.getItem(position);
			//将选中的poi返回
			if (onPoiSelectListener != null) {
				onPoiSelectListener.onPoiSelected(poiBean);
			}
			// The keyboard is hidden while the field is still attached, and only then does the
			// dialog close.
			hideKeyboard();
			dismiss();
		});
		rcvAddress.setAdapter(mAdapter);
		// Returning false leaves IME actions to their default handling.
		edtAddress.setOnEditorActionListener((v, actionId, event) -> false);
		edtAddress.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Trimming makes whitespace-only input count as empty, so it sends no query.
				// Clearing the field neither queries nor bumps requestSeq, so a reply still
				// pending for the last query will still be shown.
				String newText = s.toString().trim();
				if (!TextUtils.isEmpty(newText))
				{
					// 设置查询条件
					InputtipsQuery inputquery = new InputtipsQuery(newText, "");
					// 实例化Inputtips对象
					Inputtips inputTips = new Inputtips(getContext(), inputquery);
					// 设置查询监听
					final int requestId = ++requestSeq;
					// A wrapping lambda is installed instead of this fragment, so the sequence
					// check runs before onGetInputtips.
					inputTips.setInputtipsListener((list, rCode) -> {
						if (requestId == requestSeq) {
							onGetInputtips(list, rCode);
						}
					});
					// 发起查询
					inputTips.requestInputtipsAsyn();
				}

			}
		});
	}

	@Override
	public void onGetInputtips(List<Tip> list, int rCode) {
		// On any other result code the previous rows stay on screen.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			// Rebuilt from scratch on each success so no rows from earlier queries remain; each
			// Tip contributes its name, address and point.
			data.clear();
			for (int i = 0; i < list.size(); i++) {
				SearchPoiBean poiBean = new SearchPoiBean();
				poiBean.setName(list.get(i).getName());
				poiBean.setAddress(list.get(i).getAddress());
				poiBean.setPoint(list.get(i).getPoint());
				data.add(poiBean);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	public interface OnPoiSelectListener {
		void onPoiSelected(SearchPoiBean poiBean);
	}

	/**
	 * Does nothing when the fragment has no context.
	 */
	public void hideKeyboard() {
		if (getContext() != null) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtAddress.getWindowToken(), 0);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			DisplayMetrics dm = new DisplayMetrics();
			if (getActivity() != null) {
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			}
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			// Half the default display height, truncated; for example, a 1920-pixel display gives
			// 960 pixels.
			params.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
			window.setAttributes(params);
		}
	}

}
