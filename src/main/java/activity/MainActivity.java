package activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;

import fragment.HomeFragment;
import fragment.MessageFragment;
import fragment.MineFragment;

/**
 * The main screen: the home, message and mine tabs in fl_fragment, switched by the bottom bar. A tab's
 * fragment is added the first time it is chosen and then shown and hidden, so each keeps its state.
 */
public class MainActivity extends BaseActivity {

    /** The running main screen; ResetPswActivity finishes it after a password change. */
    public static MainActivity instance;

    private static final int TAB_MESSAGE = 1;

    @BindView(R.id.toolbar_home)
    Toolbar toolbar;
    @BindView(com.fenbevia.mvsp.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenbevia.mvsp.R.id.fl_fragment)
    FrameLayout frameLayout;
    @BindView(R.id.bnv_navigation)
    BottomNavigationView navigationView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        instance = this;
        immersionBar.titleBar(toolbar).init();
        navigationView.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            showTab(id == R.id.item_message ? TAB_MESSAGE : id == R.id.item_mine ? 2 : 0);
            return true;
        });
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** Called by the tab fragments when they are shown. */
    public void setTitleBar(String title) {
        tvTitle.setText(title);
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < 3; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                transaction.add(R.id.fl_fragment, newTab(i), "tab" + i);
            } else {
                transaction.show(fragment);
            }
        }
        // Now, so a quick second tap finds the fragment this one added.
        transaction.commitNow();
        // The message tab has its own title bar.
        toolbar.setVisibility(index == TAB_MESSAGE ? View.GONE : View.VISIBLE);
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case TAB_MESSAGE:
                return MessageFragment.newInstance();
            case 2:
                return MineFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }
}
