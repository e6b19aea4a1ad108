/*
 * Asks the service for a vehicle's certificates with empty start and end times and the current
 * time as the query time. The returned list is rendered by toHtml into one HTML string and loaded
 * into the WebView. Every text from the server goes through encode, so null fields show as empty.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmCertListBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The route certificates a vehicle holds now (flowableservice/v2/certs/search/history), shown as
 * a page: number, validity and each route from start to end with its roads.
 */
public class VehicleCertActivity extends com.bradevik.commonlib.BaseActivity {
    WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_cert;
    }

    @Override
    protected void init() {
        initToolbar("车辆证件");
        Map<String, String> params = new HashMap<>();
        params.put("startTime", "");
        params.put("endTime", "");
        // The current time is formatted in the pattern yyyy-MM-dd HH:mm:ss with the China locale.
        params.put("queryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        String vehicleId = getIntent().getStringExtra("vehicleId");
        // A missing vehicleId is sent as "".
        params.put("vehicleId", vehicleId == null ? "" : vehicleId);
        ApiFactory.createService(ApiService.class, this)
                .queryAlarmCerts(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<AlarmCertListBean>>(this) {
                    @Override
                    protected void _onNext(List<AlarmCertListBean> certs) {
                        // There is no base URL, and the string is passed as HTML encoded in UTF-8.
                        webView.loadDataWithBaseURL(null, toHtml(certs), "text/html", "utf-8", null);
                    }
                });
    }

    private static String toHtml(List<AlarmCertListBean> certs) {
        StringBuilder html = new StringBuilder("<html><body>");
        // An empty list renders only the placeholder paragraph.
        if (certs.isEmpty()) {
            html.append("<p>暂无证件</p>");
        }
        for (AlarmCertListBean cert : certs) {
            html.append("<h3>").append(encode(cert.getCertNo())).append("</h3><p>有效期: ")
                    .append(encode(cert.getStartTime())).append(" ~ ").append(encode(cert.getEndTime())).append("</p>");
            // A certificate without a route list shows only its heading and validity line.
            if (cert.getRoutePlanList() != null) {
                for (AlarmCertListBean.RoutePlanListBean route : cert.getRoutePlanList()) {
                    html.append("<p>").append(encode(route.getStartPointName())).append(" → ")
                            .append(encode(route.getEndPointName())).append("<br/>")
                            .append(encode(route.getRouteRoadName())).append("</p>");
                }
            }
        }
        return html.append("</body></html>").toString();
    }

    private static String encode(String text) {
        // null becomes ""; htmlEncode escapes characters such as < and &, so server text is
        // displayed rather than read as markup.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
