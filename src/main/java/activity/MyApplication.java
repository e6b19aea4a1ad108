package activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.commonlib.util.SpValueUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.lang.reflect.Method;

import util.RefreshTokenHelper;

/**
 * Sets up routing and push, and refreshes the session token each time the app comes back from the
 * background.
 */
public class MyApplication extends Application {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * The route tables arouter-register's Gradle plugin lists at build time: arouter-api's own and
     * the modules'. ARouter's dex scan finds nothing outside an APK, so they are registered by name.
     */
    private static final String[] ROUTE_CLASSES = {
            "Root$$arouterapi", "Providers$$arouterapi",
            "Root$$app", "Root$$tool_video", "Providers$$tool_video", "Root$$biz_driver",
            "Root$$biz_application", "Providers$$biz_application",
            "Root$$biz_control", "Providers$$biz_control",
            "Root$$biz_countreport", "Providers$$biz_countreport",
            "Root$$biz_credentials", "Providers$$biz_credentials",
            "Root$$biz_evaluation", "Providers$$biz_evaluation",
            "Root$$biz_patrol_report", "Providers$$biz_patrol_report",
            "Root$$biz_report", "Providers$$biz_report",
            "Root$$biz_schedule", "Providers$$biz_schedule",
            "Root$$biz_site_record", "Providers$$biz_site_record",
            "Root$$biz_station_patrol", "Providers$$biz_station_patrol"};

    private int startedActivities;
    private boolean wentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        registerRoutes();
        ARouter.init(this);

        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Kept apart from Login_user, which logout clears.
                getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit()
                        .putString("device_token", deviceToken).apply();
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && wentToBackground) {
                    wentToBackground = false;
                    if (!TextUtils.isEmpty(SpValueUtils.getRefreshToken(activity))) {
                        // ApiObserver skips its 401 logout while this is true; the refresh resets it.
                        getSharedPreferences("Login_user", Context.MODE_PRIVATE).edit()
                                .putBoolean("isFromBack", true).apply();
                        RefreshTokenHelper.refreshToken(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A rotation stops and restarts the screen without leaving the app.
                if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                    wentToBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** What the plugin writes into LogisticsCenter.loadRouterMap: register(name) for each table. */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                try {
                    Class.forName(ROUTES + name);
                } catch (ClassNotFoundException e) {
                    // Its module is not in this build; register would log the miss through
                    // ARouter's logger, which is unset before init.
                    continue;
                }
                register.invoke(null, ROUTES + name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's LogisticsCenter.register(String) is missing", e);
        }
    }
}
