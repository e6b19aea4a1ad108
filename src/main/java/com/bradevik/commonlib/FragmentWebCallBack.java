/*
 * Fragment base that is also a WebViewChangeCallBack. changeTitle passes a callback to the host
 * BaseActivity's initToolBarWithButton, so toolbar clicks and back presses come back through
 * onChange and onBack, which are empty here for subclasses to override. It also offers ARouter
 * navigation to the login and alarm detail routes.
 */
package com.bradevik.commonlib;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @ClassName: FragmentWebCallBack
 * @Description: 本类提供给所有的包含WebFragment的基类，统一处理H5与Fragment之间的通信
 */
public class FragmentWebCallBack extends BaseFragment implements WebViewChangeCallBack {

    /**
     * 对动态更新Toolbar进行处理，此处为Fragment对toolbar的接管，直接将toolbar和fragment进行合并操作
     * @param toolbar
     */
    protected void changeTitle(String toolbar,FragmentWebCallBack callBack) {
        // The cast requires the host to be a BaseActivity; when the fragment is detached,
        // getActivity returns null and the call is skipped.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null){
            Log.d(TAG,"进入1=="+toolbar);
            baseActivity.initToolBarWithButton(toolbar,callBack);
        }
    }

    /**
     * 隐藏所在Activity的Toolbar中的筛选与搜索按钮
     */
    protected void hideButton(){
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null){
            baseActivity.hideToolBarButton();
        }
    }


    //跳转到登录页面
    protected void swapToLogin(){
        ARouter.getInstance().build("/app/login_activity").navigation();
    }

    //提供的警情的跳转方式
    protected void swapToAlaram(String alarmId,String alarmTypeId){
        ARouter.getInstance().build("/app/alarm_detail_activity")
                .withString("alarmId",alarmId)
                .withString("alarmTypeId",alarmTypeId)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, so subclasses that rely on the inherited onCreateView must override it with a
        // real layout id.
        return 0;
    }

    @Override
    public void onChange(String data) {

    }

    @Override
    public void onBack() {

    }
}
