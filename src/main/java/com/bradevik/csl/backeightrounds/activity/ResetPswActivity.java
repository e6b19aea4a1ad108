/*
 * Lets a user change their password. Confirming first checks the original field for text and the
 * new and confirmation fields for an exact match. It then tests the new password against length,
 * character-set and complexity patterns and sends a JSON request through the network service.
 * While the new password is typed, a text watcher recolours a strength bar by how many of three
 * character groups appear. On success the login preferences and internal cache are cleared, the
 * main screen is finished if one is referenced, the user name and new password go to last-login
 * preferences, and the login screen opens.
 */
package com.bradevik.csl.backeightrounds.activity;

import activity.LoginActivity;
import activity.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.CleanApp;
import com.bradevik.commonlib.util.RSAUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.PswResetBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;//toolbar标题

    @BindView(R.id.edt_original_edit)
    EditText edtOrigin;//原密码
    @BindView(R.id.edt_new_edit)
    EditText edtNewPsd;//新密码
    @BindView(R.id.edt_confirm_edit)
    EditText edtConfirm;//密码确认

    @BindView(R.id.imv_psw_show_hide)
    ImageView imvPswShow;//密码可见性

    @BindView(R.id.tv_gradient)
    TextView tvGradient;//渐变条

    //传入的用户名
    private String userName;

    //密码复杂性处理正则式
    private final String PATTERN_LIMIT_FIRST = "^[^\\s].{6,14}[^\\s]$";
    /**
     * Checks the whole string: every character must be a digit, an ASCII letter, underscore,
     * minus, plus, equals, dot, comma or whitespace, so a Chinese or full-width character fails
     * it. An empty string also matches, which leaves length to the first pattern.
     */
    private final String PATTERN_LIMIT_SECOND = "^[0-9a-zA-Z_\\-\\+\\=\\.,\\s]*$";
    /**
     * The three group patterns are used with find, so each only asks whether at least one
     * character of that group occurs anywhere.
     */
    private final String PATTERN_LIMIT_THIRD_NUM = "[0-9]";
    private final String PATTERN_LIMIT_THIRD_LETTER = "[A-Za-z]";
    /**
     * Whitespace counts in this group, so a single inner space supplies the symbol group.
     */
    private final String PATTERN_LIMIT_THIRD_SIGN = "[_\\-\\+\\=\\s\\.,]";

    /**
     * 密码可视  默认密码不可见
     */
    private boolean isPswShow = false;

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Sets up the status bar through the base class's immersionBar, then the title. The user
        // name is taken from the launching intent and is null when no userName extra was passed.
        immersionBar.titleBar(R.id.common_toolbar).statusBarDarkFont(true,0.2f).init();
        tvToolbarTitle.setText("修改密码");
        userName = getIntent().getStringExtra("userName");

        edtNewPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text longer than 16 characters is cut to its first 16. setText calls this
                // watcher again with 16 characters, so the cut happens only once per over-long
                // input.
                if (s.length() > 16) {//超过显示字符提示
                    Toast.makeText(ResetPswActivity.this, "密码长度不可以超过16位", Toast.LENGTH_SHORT).show();
                    edtNewPsd.setText(s.subSequence(0, 16));//只保留前16位字符
                }

                //检测复杂度包括数字字母 数字+（下划线-加号=空格.逗号）字母(下划线-加号=空格.逗号)
                if (findPattern(s.toString(), PATTERN_LIMIT_THIRD_NUM) && findPattern(s.toString(), PATTERN_LIMIT_THIRD_LETTER)
                        && findPattern(s.toString(), PATTERN_LIMIT_THIRD_SIGN)) {//同时包含数字字母下划线-加号=空格.逗号
                    // The bar looks only at which groups are present, not at length or disallowed
                    // characters. All three groups, e.g. 'ab1_' (letter, digit, underscore),
                    // select the all-red drawable.
                    tvGradient.setBackground(getDrawable(R.drawable.gradient_red_red_red));
                } else if ((findPattern(s.toString(), PATTERN_LIMIT_THIRD_NUM) && findPattern(s.toString(), PATTERN_LIMIT_THIRD_LETTER)) || (findPattern(s.toString(), PATTERN_LIMIT_THIRD_NUM) && findPattern(s.toString(), PATTERN_LIMIT_THIRD_SIGN)) || (findPattern(s.toString(), PATTERN_LIMIT_THIRD_LETTER) && findPattern(s.toString(), PATTERN_LIMIT_THIRD_SIGN))) {
                    // Exactly two groups, e.g. 'abc123' with letters and digits.
                    tvGradient.setBackground(getDrawable(R.drawable.gradient_red_red_grey));
                } else if (findPattern(s.toString(), PATTERN_LIMIT_THIRD_NUM) || findPattern(s.toString(), PATTERN_LIMIT_THIRD_LETTER) || findPattern(s.toString(), PATTERN_LIMIT_THIRD_SIGN)) {
                    // Exactly one group, e.g. 'abc'.
                    tvGradient.setBackground(getDrawable(R.drawable.gradient_red_grey_grey));
                } else {
                    // Reached for empty text or text with no character from any group, such as
                    // only Chinese characters.
                    tvGradient.setBackground(getDrawable(R.drawable.gradient_grey_grey_grey));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_psd;
    }

    @OnClick({R.id.left_back, R.id.btn_confirm, R.id.imv_psw_show_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // The original password is checked only for being non-empty before the request.
                if(TextUtils.isEmpty(edtOrigin.getText().toString())){
                    Toast.makeText(this,"请输入原始密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                String password  = edtNewPsd.getText().toString();
                // The match is checked before the format, so a mismatch is reported even when the
                // password itself would also be invalid.
                if(TextUtils.equals(password,edtConfirm.getText().toString())){


                    //8-16位字符,
                    //首尾不能是空格
                    //可以使用的字符：A-Z，a-z，0-9，下划线_，减号-，加号+，等号=，空格，点.，逗号，
                    //其它字符为无效字符(包括汉字和中文全角字符)。
                    //字符复杂度：必须要同时包含数字，字母或下划线-加号=空格.逗号中的两项。

                    if(findPattern(password,PATTERN_LIMIT_FIRST)&&findPattern(password,PATTERN_LIMIT_SECOND)
                            &&((findPattern(password,PATTERN_LIMIT_THIRD_NUM) &&findPattern(password,PATTERN_LIMIT_THIRD_LETTER))
                            ||(findPattern(password,PATTERN_LIMIT_THIRD_NUM)&&findPattern(password,PATTERN_LIMIT_THIRD_SIGN))
                            ||(findPattern(password,PATTERN_LIMIT_THIRD_LETTER)&&findPattern(password,PATTERN_LIMIT_THIRD_SIGN)))){
                        // Reached only when the first pattern holds: non-whitespace first and last
                        // characters around 6 to 14 others, so 8 to 16 in total. The second
                        // pattern must hold too, and at least two groups must occur. For example,
                        // 'abc12345' is 8 long and has letters and digits.
                        resetPsw();
                    }else{
                        Toast.makeText(this,"密码格式不符合要求",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(this,"两次输入的新密码不一致",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imv_psw_show_hide://密码可见性
                // Only the confirmation field's input type is switched. The original and new
                // fields keep the type the layout gives them.
                if (isPswShow){
                    imvPswShow.setImageResource(R.drawable.icon_psw_hide);
                    edtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isPswShow = false;
                }else{
                    imvPswShow.setImageResource(R.drawable.icon_psw_show);
                    edtConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isPswShow = true;
                }
                break;
            default:
                break;

        }
    }


    private boolean matchPattern(CharSequence input,String pattern){
        return Pattern.compile(pattern).matcher(input).matches();
    }

    //只要包含对应的字符就可以  没有对应的字符无效
    private boolean findPattern(CharSequence input,String pattern){
        // Compiles the pattern on every call. find succeeds on any matching substring, so the
        // anchored first pattern still covers the whole text, while a group pattern needs only one
        // character.
        return Pattern.compile(pattern).matcher(input).find();
    }

    /**
     * 提交修改密码
     */
    private void resetPsw(){
        // The handler is built before the request body and attached only at subscribe. Only
        // _onNext is overridden here, so other outcomes are left to ApiObserver.
        ApiObserver<Response<Void>> apiObserver = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> apiResponse) {
                //重置密码成功 直接跳转到登录页面
                Toast.makeText(ResetPswActivity.this,"修改密码成功",Toast.LENGTH_SHORT).show();
                // Removes every entry in the Login_user preferences before the internal cache is
                // cleaned.
                SharedPreferences userSP = getSharedPreferences("Login_user", Context.MODE_PRIVATE);
                userSP.edit().clear().apply();
                CleanApp.cleanInternalCache(ResetPswActivity.this);
                // The static instance may be null, so it is checked before finishing it. Once it
                // is finished, going back from the login screen cannot return to it.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                SharedPreferences lastLoginSP = getSharedPreferences("last_login_info",MODE_PRIVATE);
                SharedPreferences.Editor editor = lastLoginSP.edit();
                // Falls back to the last login name from SpValueUtils when the intent supplied no
                // user name.
                editor.putString("userName",TextUtils.isEmpty(userName)?SpValueUtils.getLastLoginUserName(ResetPswActivity.this):userName);
                editor.putString("PassWord",edtConfirm.getText().toString());
                editor.apply();
                // The login screen opens and this one finishes, so back does not return here.
                startActivity(new Intent(ResetPswActivity.this, LoginActivity.class));
                finish();
            }
        };

        PswResetBean pswResetBean = new PswResetBean();

        String encryptOldPsw = "";
        String encryptNewPsw = "";

        String oldPsw = edtOrigin.getText().toString();
        // The confirmation text is used as the new password. It equals the new field's text
        // because onViewClicked compared them before calling here.
        String newPsw = edtConfirm.getText().toString();
        // With ApiFactory.isEncrypt set, both passwords are RSA-encrypted. An empty result for
        // either ends the method without a request or any message to the user.
        if (ApiFactory.isEncrypt){
            encryptOldPsw = RSAUtil.getEncryptPsw(oldPsw);
            encryptNewPsw = RSAUtil.getEncryptPsw(newPsw);
            if (TextUtils.isEmpty(encryptOldPsw) || TextUtils.isEmpty(encryptNewPsw)){
                return;
            }
            pswResetBean.setPassword(encryptOldPsw);
            pswResetBean.setNewPassword(encryptNewPsw);
        }else{
            pswResetBean.setPassword(oldPsw);
            pswResetBean.setNewPassword(newPsw);
        }


        // The stored user name wins. Otherwise the intent's extra is used, and null becomes an
        // empty string so Gson still writes the field instead of omitting it.
        if (TextUtils.isEmpty(SpValueUtils.getUserName(this))){
            pswResetBean.setUserName(userName==null?"":userName);
        }else{
            pswResetBean.setUserName(SpValueUtils.getUserName(this));
        }
        String resetPswGson = new Gson().toJson(pswResetBean,PswResetBean.class);
        // The bean is serialized with Gson and sent as a UTF-8 JSON body.
        RequestBody resetPswBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), resetPswGson);

        ApiFactory.createService(ApiService.class,this).resetPsw(resetPswBody).compose(new ApplyUiTransTransformer<Response<Void>>()).subscribe(apiObserver);
    }
}
