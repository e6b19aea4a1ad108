package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bradevik.biz_credential.R;
import com.bradevik.commonlib.BaseActivity;

/**
 * Edits the multi-line text of one form component ("comp_name" is the title, "comp_value" the text);
 * 确定 returns RESULT_OK with "comp_value" and "position".
 */
public class CertEditActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cert_edit;
    }

    @Override
    protected void init() {
        initToolbar(getIntent().getStringExtra("comp_name"));
        final EditText edtContent = findViewById(R.id.edt_content);
        edtContent.setText(getIntent().getStringExtra("comp_value"));
        findViewById(R.id.btn_certain).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("comp_value", edtContent.getText().toString());
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
