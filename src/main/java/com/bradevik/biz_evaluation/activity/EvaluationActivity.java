/*
 * Hosts the evaluation tabs in a bottom navigation bar built from the "menu" label list in the
 * launching intent. init adds one menu item per label, records the index of each known label, and
 * selects a start tab. Each selection then goes through switchFragment, which takes a cached
 * fragment for that index from getFragment and hides the previous one. onActivityResult hands a
 * file chooser's result to whichever WebView upload callback is pending and clears it. All web
 * storage is deleted when the activity is destroyed.
 */
package com.bradevik.biz_evaluation.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import butterknife.BindView;

import com.bradevik.biz_evaluation.R;
import com.bradevik.biz_evaluation.fragment.RecordFragment;
import com.bradevik.biz_evaluation.fragment.ResultFragment;
import com.bradevik.biz_evaluation.fragment.VerifyFragment;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.FragmentWebCallBack;

import java.util.ArrayList;

/**
 * 考评  记录 结果 核实
 */

public class EvaluationActivity extends BaseActivity {

    /**
     * Tab labels in intent order; a tab's index is also its menu item id, so switchFragment can
     * read the toolbar title with navigationList.get(type).
     */
    ArrayList<String> navigationList = new ArrayList<>();
    /**
     * The item id of each tab, reset by init(). -1 means the label is absent and never matches an
     * item id, because ids start at 0.
     */
    private static int EVA_RECORD = -1;
    private static int EVA_RESULT = -1;
    private static int EVA_VERIFY = -1;

    private Fragment currentFragment;
    /**
     * Fragments keyed by tab index, so each tab's fragment keeps its state between switches.
     */
    private SparseArray<BaseFragment> fragmentSparseArray = new SparseArray<>();
    /**
     * The request code a file chooser result must carry to reach the upload callbacks.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Callback taking an array of Uris; it is nulled after delivery so it is answered only once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Callback taking a single Uri, used only when the array callback is not pending.
     */
    private ValueCallback<Uri> uploadMessage;
    @BindView(R.id.evaluation_navigation)
    BottomNavigationView navigationView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_evaluation;
    }

    /**
     * Changes visibility only between VISIBLE and GONE; a view that is INVISIBLE is left as it is,
     * and nothing happens before the view is bound.
     */
    public void hideBottomNavigation(boolean isHide) {
        if (navigationView != null) {
            if (isHide) {
                if (navigationView.getVisibility() == View.VISIBLE) {
                    navigationView.setVisibility(View.GONE);
                }
            } else {
                if (navigationView.getVisibility() == View.GONE) {
                    navigationView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void init() {
        // The ids are static and outlive the instance, so a launch whose menu lacks a label would
        // otherwise route that label's stale index.
        EVA_RECORD = EVA_RESULT = EVA_VERIFY = -1;
        if (getIntent() != null) {
            if (getIntent().getStringArrayListExtra("menu") != null && getIntent().getStringArrayListExtra("menu").size() > 0) {
                navigationList.addAll(getIntent().getStringArrayListExtra("menu"));

                for (int i = 0; i < navigationList.size(); i++) {
                    // Item id and order both equal i, so ids run from 0 to size-1. For example,
                    // the menu ["考评结果","考核记录"] gives EVA_RESULT=0 and EVA_RECORD=1, and the start
                    // tab is 1.
                    navigationView.getMenu().add(0, i, i, navigationList.get(i)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    // A label matching none of the three cases gets no icon and no id, so the
                    // listener returns false for it.
                    switch (navigationList.get(i)) {
                        case "考核记录":
                            navigationView.getMenu().getItem(i).setIcon(R.mipmap.icon_record_gray);
                            EVA_RECORD = i;
                            break;
                        case "考评结果":
                            navigationView.getMenu().getItem(i).setIcon(R.mipmap.icon_result_gray);
                            EVA_RESULT = i;
                            break;
                        case "考核核实":
                            navigationView.getMenu().getItem(i).setIcon(R.mipmap.icon_verify_gray);
                            EVA_VERIFY = i;
                            break;
                    }
                }

            }
        }
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true marks the item selected, and false leaves the previous tab
                // selected.
                if (item.getItemId() == EVA_RECORD) {
                    switchFragment(EVA_RECORD);
                    return true;
                }
                if (item.getItemId() == EVA_VERIFY) {
                    switchFragment(EVA_VERIFY);
                    return true;
                }
                if (item.getItemId() == EVA_RESULT) {
                    switchFragment(EVA_RESULT);
                    return true;
                }
                return false;
            }
        });
        // Selecting an item from code fires the listener, so the record tab opens first, or the
        // first tab when the user has no record tab.
        navigationView.setSelectedItemId(EVA_RECORD != -1 ? EVA_RECORD : 0);
    }


    private void switchFragment(int type) {
        // getFragment reuses the instance built for this tab, so a fragment is added to the
        // container only the first time its tab is shown.
        Fragment fragment = getFragment(type);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (null != fragment && !fragment.isAdded()) {
            transaction.add(R.id.fl_fragment, fragment, fragment.getClass().getName());
        } else if (fragment instanceof FragmentWebCallBack) {
            // A tab shown again takes back the toolbar, its title and back handling, which a new
            // one takes when its page loads.
            initToolBarWithButton(navigationList.get(type), (FragmentWebCallBack) fragment);
        }
        // The first switch has no current fragment, so the new one is only added and shown by
        // default.
        if (null != currentFragment && fragment != null) {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    /**
     * Builds a tab's fragment only the first time it is requested; an index matching no known tab
     * returns null, and switchFragment then adds nothing.
     */
    private Fragment getFragment(int type) {
        BaseFragment cached = fragmentSparseArray.get(type);
        if (cached != null) {
            return cached;
        }
        if (type == EVA_RESULT) {
            final ResultFragment fragment = ResultFragment.newInstance();
            fragmentSparseArray.put(type, fragment);
            return fragment;
        }
        if (type == EVA_RECORD) {
            final RecordFragment fragment = RecordFragment.newInstance();
            fragmentSparseArray.put(type, fragment);
            return fragment;
        }
        if (type == EVA_VERIFY) {
            final VerifyFragment fragment = VerifyFragment.newInstance();
            fragmentSparseArray.put(type, fragment);
            return fragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Neither callback is waiting, so there is no one to hand the result to.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled chooser or a missing intent gives null, which tells the single-Uri
            // callback that nothing was picked.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // With multiple selection, each clip item contributes one Uri in order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip results, so an intent with data and 3 clip items
                // yields an array of length 1.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Delivers null when the chooser was cancelled, then clears the callback so it cannot be
        // answered twice.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the storage that JavaScript storage APIs use in this app's WebViews.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
