/*
 * Base fragment that stores its host activity in onCreate and logs lifecycle callbacks under the
 * subclass's simple name. In onCreateView it inflates getLayoutId and binds ButterKnife views to
 * the inflated view.
 */
package com.bradevik.commonlib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bradevik.commonlib.util.LoggerUtil;

/**
 * @ClassName: BaseFragment
 * @Description: 基类 Fragment 所有 Fragment 都应该继承此类
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set in onCreate, so it is null before that callback.
     */
    protected Activity mActivity;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtil.d(TAG, "onCreate()");
        mActivity = getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LoggerUtil.d(TAG, "onHiddenChanged()");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoggerUtil.d(TAG, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggerUtil.d(TAG, "onResume()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoggerUtil.d(TAG, "onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        //ButterKnife 注解配置
        ButterKnife.bind(this, view);
        return view;
    }

}
