package com.bradevik.commonlib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * One shared "loading" dialog. Showing again replaces the previous one; dismiss() is safe to call
 * when nothing is showing or when the owning activity is already finishing.
 */
public class ProgressDialogUtil {
    private static ProgressDialog sDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, false);
    }

    /**
     * @param cancelable whether the back key (and a touch outside) closes the dialog
     */
    public static void showProgressDialog(Context context, boolean cancelable) {
        dismiss();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss() {
        ProgressDialog dialog = sDialog;
        sDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            Activity activity = findActivity(dialog.getContext());
            if (dialog.isShowing() && (activity == null || !activity.isDestroyed())) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The window is already gone with its activity.
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
