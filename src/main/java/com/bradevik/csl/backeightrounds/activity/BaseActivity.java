/*
 * Shared base for the app's screens. onCreate sets the layout a subclass supplies, binds its
 * annotated views, sets up the immersive status bar and reports app start to the push service,
 * then hands off to the subclass's init and initWithBundle. The status bar helper is released in
 * onDestroy. A private helper can register a connectivity callback that logs network changes and
 * shows toasts.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;
import com.bradevik.commonlib.util.LoggerUtil;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, so log tags name the concrete screen rather than
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ImmersionBar immersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and both happen before init(), so subclasses can
        // use bound views there.
        setContentView(getContentViewId());
        ButterKnife.bind(this);

        // 状态栏初始化  ImmersionBar
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        PushAgent.getInstance(this).onAppStart();

        // init runs before initWithBundle. savedInstanceState is null on a first launch, so
        // overrides of initWithBundle must allow that.
        init();
        initWithBundle(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running after onCreate stopped before the status bar helper was
        // created.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected void initWithBundle(Bundle savedInstanceState) {
    }



    private void initNetworkCallBack() {
        // 注册网络监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Android N the callback is attached through requestNetwork, with a request
            // built without added requirements. From N on, it is registered for the default
            // network instead. Below Lollipop nothing is registered.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                NetworkRequest request = builder.build();
                manager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        LoggerUtil.e(TAG, "网络可用");
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        LoggerUtil.e(TAG, "网络断开");
                        Toast.makeText(BaseActivity.this, "网络断开", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        LoggerUtil.e(TAG, "网络可用");
                    }

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        LoggerUtil.e(TAG, "网络断开");
                        Toast.makeText(BaseActivity.this, "网络断开", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

}
