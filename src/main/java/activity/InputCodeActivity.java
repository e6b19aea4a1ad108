/*
 * Lets the user type an activation code instead of scanning it. Confirm sends the trimmed text
 * with the same fixed fields that ActivateActivity's lookup uses and shows a progress dialog. On
 * success it writes the three server addresses to "select_serve" and opens LoginActivity over a
 * cleared stack. On failure it stays open with a toast.
 */
package activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.bean.ScanCodeBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.HashMap;
import java.util.Map;

public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.edt_code)
    EditText edtCode;
    private SharedPreferences spServer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_input_code);
        spServer = getSharedPreferences("select_serve", MODE_PRIVATE);
    }


    @OnClick({R.id.imv_left_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            // Confirm does no local check: an empty field is sent as an empty code, and the
            // server's reply decides the outcome.
            case R.id.btn_confirm:
                getServerId();
                break;
            default:
                break;
        }
    }

    private void getServerId() {
        Map<String, String> params = new HashMap<>();
        params.put("app", "1");
        params.put("av", "3.0.20");
        params.put("code", edtCode.getText().toString().trim());
        params.put("os", "1");
        params.put("sv", Build.VERSION.RELEASE);
        ProgressDialogUtil.showProgressDialog(this);
        ApiService service = ApiFactory.createServiceSpecial(ApiService.class, this);
        service.scanCode(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ScanCodeBean>(this) {
                    @Override
                    protected void _onNext(ScanCodeBean bean) {
                        // apply makes the new addresses visible in memory at once, before
                        // LoginActivity is started.
                        SharedPreferences.Editor edit = spServer.edit();
                        edit.putString("SERVE_ADDRESS", bean.getAppip());
                        edit.putString("SERVE_ADDRESS_WEB", bean.getPicip());
                        edit.putString("SERVE_ADDRESS_VIDEO", bean.getVideoip());
                        edit.apply();
                        Intent intent = new Intent(InputCodeActivity.this, LoginActivity.class);
                        // CLEAR_TOP with NEW_TASK removes activities stacked above an existing
                        // LoginActivity, and finish drops this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Runs the base error handling first and then adds the toast; the screen
                        // stays open so the code can be corrected and sent again.
                        super._onError(message);
                        Toast.makeText(InputCodeActivity.this, "获取服务器地址失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
