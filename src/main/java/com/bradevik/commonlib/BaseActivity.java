/*
 * Shared screen setup for activities. onCreate inflates the layout from getContentViewId, binds
 * the views, creates the ImmersionBar helper and notifies the push agent, then runs init followed
 * by initWithBundle. The initToolbar methods set up a common toolbar layout with a back button,
 * title, filter and search buttons and right-hand text, and they decide where back clicks go. The
 * listener field is set by initToolbarWithFilter and initToolBarWithButton and is shared state:
 * once it is set, onBackPressed and onBackPressH5 hand back navigation to it instead of finishing,
 * and button clicks send route strings to its onChange. The toolbar methods that use immersionBar
 * must run after onCreate has created it.
 */
package com.bradevik.commonlib;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;

/**
 * @ClassName: BaseActivity
 * @Description: 基类 Activity， 所有 Activity 都应该继承此类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = this.getClass().getSimpleName();


    /**
     * Created in onCreate before init runs, so it is null until then; it is released in onDestroy.
     */
    protected ImmersionBar immersionBar;

    //对WebView返回与切换进行监听
    public WebViewChangeCallBack listener;

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract int getContentViewId();

    /**
     * 在布局绑定之后进行的初始化操作
     */
    protected abstract void init();

    /**
     * 进行一些数据的获取与判断，数据绑定等操作
     * @param savedInstanceState
     */
    protected void initWithBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views inside it.
        setContentView(getContentViewId());
        //ButterKnife 注解配置
        ButterKnife.bind(this);
        //沉浸式配置
        immersionBar=ImmersionBar.with(this);
        //友盟推送
        PushAgent.getInstance(this).onAppStart();


        // init runs after binding and after immersionBar exists, so subclasses may call the
        // initToolbar methods from it. initWithBundle follows and receives the saved state, which
        // is null on a first launch.
        init();
        initWithBundle(savedInstanceState);
    }

    /**
     * 初始化头部
     *
     * @param toolbarTitle
     */
    public void initToolbar(String toolbarTitle) {
        // The toolbar methods do nothing when the current layout has no view with id toolbar. When
        // that view exists, the layout is expected to also contain toolbar_back and toolbar_title.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();
            // Back here calls onBackPressed, so it follows the same listener routing as the system
            // back key.
            findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
            //toolBar标题
            ((TextView) findViewById(R.id.toolbar_title)).setText(toolbarTitle);
        }
    }


    /**
     * 初始化头部的Toolbar，返回与筛选按钮的点击交给传入的WebViewChangeCallBack处理
     *
     * @param toolbarTitle
     */
    public void initToolbarWithFilter(String toolbarTitle, WebViewChangeCallBack callBack) {
        // Storing the callback as the shared listener makes the system back key reach
        // callBack.onBack as well.
        listener = callBack;
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();
            // These click handlers capture callBack itself, not the listener field, so a later
            // change of listener does not redirect them.
            findViewById(R.id.toolbar_back).setOnClickListener(v -> callBack.onBack());
            //toolBar标题
            ((TextView) findViewById(R.id.toolbar_title)).setText(toolbarTitle);
            //显示筛选按钮
            ImageButton btnF = findViewById(R.id.toolbar_btn_filter);
            if (btnF != null) {
                btnF.setVisibility(View.VISIBLE);
                btnF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filter button sends a fixed asset route to onChange, and the
                        // callback decides how to load it.
                        callBack.onChange("file:///android_asset/build/index.html#/siteFieldFilter");
                    }
                });
            }
        }
    }

    /**
     * Same as initToolbar, except that back clicks go to onBackPressH5, so back does nothing when
     * no listener is set.
     */
    public void initToolbarH5(String toolbarTitle) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();
            findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressH5());//改为H5返回事件
            //toolBar标题
            ((TextView) findViewById(R.id.toolbar_title)).setText(toolbarTitle);
        }
    }

    /**
     * Configures the toolbar by page title. List titles show the filter and search buttons, detail
     * titles hide them and show a log text button, and verification or appeal result titles only
     * rewire back. Any other title gets only back and title set, and the buttons keep whatever
     * visibility they had.
     */
    public void initToolBarWithButton(String toolbarTitle, FragmentWebCallBack callBack) {
        listener = callBack;
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();
            ImageView imageView = findViewById(R.id.toolbar_back);
            Log.d(TAG, "进入2==" + imageView);
            // Back clicks always go to the listener and never finish the activity directly.
            imageView.setOnClickListener(v -> onBackPressH5());
            ((TextView) findViewById(R.id.toolbar_title)).setText(toolbarTitle);
            //筛选按钮
            ImageButton btnF = findViewById(R.id.toolbar_btn_filter);
            //搜索按钮
            ImageButton btnS = findViewById(R.id.toolbar_btn_search);
            // toolbarTitle must be non-null, since switching on a null String throws
            // NullPointerException. Matching is exact, so the page title strings act as keys.
            switch (toolbarTitle) {
                case "考核记录":
                case "考核核实":
                case "考评结果": {
                    TextView textView = findViewById(R.id.toolbar_righttxt);
                    if (textView != null) {
                        if (textView.getVisibility() == View.VISIBLE) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                    if (btnF != null) {
                        if (btnF.getVisibility() != View.VISIBLE) {
                            btnF.setVisibility(View.VISIBLE);
                        }

                        // The listener field is read at click time, so the route goes to whichever
                        // callback was set most recently. For example, title 考评结果 sends the
                        // resultFilter route, while the other two list titles send filter.
                        btnF.setOnClickListener(v -> {
                            if (listener != null) {
                                switch (toolbarTitle) {
                                    case "考核记录":
                                    case "考核核实":
                                        listener.onChange("file:///android_asset/build/index.html#/filter");
                                        break;
                                    case "考评结果":
                                        listener.onChange("file:///android_asset/build/index.html#/resultFilter");
                                        break;
                                }
                            }
                        });
                    }
                    if (btnS != null) {
                        if (btnS.getVisibility() != View.VISIBLE) {
                            btnS.setVisibility(View.VISIBLE);
                        }
                        btnS.setOnClickListener(v -> {
                            if (listener != null) {
                                switch (toolbarTitle) {
                                    case "考核记录":
                                    case "考核核实":
                                    case "考评结果":
                                        // All three list titles share the same search route.
                                        listener.onChange("file:///android_asset/build/index.html#/search");
                                        break;
                                }
                            }
                        });
                    }

                    break;
                }
                case "考核记录详情":
                case "申诉记录详情": {
                    //detail 隐藏筛选按钮和搜索按钮
                    if (btnF != null) {
                        if (btnF.getVisibility() == View.VISIBLE) {
                            btnF.setVisibility(View.GONE);
                        }
                    }
                    if (btnS != null) {
                        if (btnS.getVisibility() == View.VISIBLE) {
                            btnS.setVisibility(View.GONE);
                        }
                    }
                    //右上角添加日志查看
                    initToolbarRight("日志", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Sends the plain string log rather than an asset route, so the
                                // callback must recognise that value.
                                listener.onChange("log");
                            }
                        }
                    });
                    break;
                }
                case "核实驳回":
                case "核实通过":
                case "申诉驳回":
                case "申诉通过":
                case "申诉理由":
                    // Re-runs the ImmersionBar setup and rebinds back and title; the filter,
                    // search and right-text visibility is left from earlier calls.
                    initToolbarH5(toolbarTitle);
                    break;
            }
        }
    }

    /**
     * {@linkplain #initToolBarWithButton(String, FragmentWebCallBack)}都应该使用H5路由方法
     */
    protected void onBackPressH5() {
        // With no listener, this back action does nothing.
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * 显示右上角的文字按钮并设置点击事件
     *
     * @param textRight
     */
    public void initToolbarRight(String textRight, View.OnClickListener listener) {
        // The listener parameter shadows the field, so the shared listener is not changed here.
        // Only the toolbar is null-checked, and toolbar_righttxt is expected to exist in the
        // layout.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            TextView textView = findViewById(R.id.toolbar_righttxt);
            textView.setVisibility(View.VISIBLE);
            textView.setText(textRight);
            textView.setOnClickListener(listener);
        }
    }

    /**
     * 初始化搜索头部，输入内容变化时即进行处理
     *
     * @param toolbarTitle
     */
    public void initToolbarSearch(String toolbarTitle, TextWatcher textWatcher) {
        // Back here calls finish directly, which bypasses the listener routing in onBackPressed.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();

            //toolbar-left-btn
            findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
            // addTextChangedListener adds rather than replaces, so calling this method twice
            // leaves both watchers active.
            EditText etInput = findViewById(R.id.toolbar_edit);
            etInput.setHint(toolbarTitle);
            //自动搜索的方式
            etInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 初始化搜索头部，由输入法动作触发处理
     *
     * @param toolbarTitle
     */
    public void initToolbarSearch(String toolbarTitle, TextView.OnEditorActionListener textWatcher) {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            immersionBar.titleBar(toolbar)
                    .statusBarDarkFont(true,0.2f)
                    .init();

            //toolbar-left-btn
            findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
            // setOnEditorActionListener replaces any earlier action listener on the field.
            EditText etInput = findViewById(R.id.toolbar_edit);
            etInput.setHint(toolbarTitle);
            //输入法动作触发搜索
            etInput.setOnEditorActionListener(textWatcher);
        }
    }

    /**
     * 隐藏头部的筛选与搜索按钮
     */
    public void hideToolBarButton() {
        // Only switches buttons that are VISIBLE to GONE. The right text and the title are left
        // unchanged, and nothing happens when the title view is absent.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            TextView tvHeader = findViewById(R.id.toolbar_title);
            //筛选按钮
            ImageButton btnF = findViewById(R.id.toolbar_btn_filter);
            //搜索按钮
            ImageButton btnS = findViewById(R.id.toolbar_btn_search);
            if (tvHeader != null) {
                if (btnF != null) {
                    if (btnF.getVisibility() == View.VISIBLE) {
                        btnF.setVisibility(View.GONE);
                    }
                }
                if (btnS != null) {
                    if (btnS.getVisibility() == View.VISIBLE) {
                        btnS.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar helper that onCreate created for this activity.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        //存在控制回退的地方就控制，
        if (listener != null) {
            // Once any listener is set, the back key does not finish the activity here, so the
            // callback's onBack has to handle leaving the page.
            onBackPressH5();
        } else {
            super.onBackPressed();
            //在退出页面的时候将输入法强制关闭
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard through the decor view's window token as the page is left.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
