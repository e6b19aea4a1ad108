/*
 * Edits or creates a fence record made of a name and a coord string. init chooses edit or add mode
 * from the extras, fills the name, and in edit mode turns the stored coord into mark points. The
 * draw button passes those points to EditFenceActivity, and its result replaces both coord and
 * objList. save checks name and coord, then posts or puts JSON to one of four service calls chosen
 * by mode and type. coord and objList are the state shared by init, onActivityResult and save.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.bradevik.commonlib.map.FenceMarkObj;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.FenceListBean;
import com.bradevik.csl.backeightrounds.bean3.FenceSaveBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Adds a site or earth-site fence, or edits one (extras isAdd, type 1 site / 2 earth site,
 * fenceListBean). The fence is drawn in EditFenceActivity; saving posts (new) or puts (edit)
 * {id, name, coord} to the site or earth-site service and returns RESULT_OK.
 */
public class AddFenceActivity extends com.bradevik.commonlib.BaseActivity {
    /**
     * Matched in onActivityResult so only EditFenceActivity's result updates the fence.
     */
    private static final int REQUEST_EDIT_FENCE = 100;

    private EditText edtName;
    private TextView tvDraw;
    private FenceListBean fenceListBean;
    private String type;
    /**
     * Never null once setCoord has run; empty means nothing has been drawn yet.
     */
    private String coord;
    /**
     * Points handed to the editor; replaced as a whole when the editor returns.
     */
    private ArrayList<FenceMarkObj> objList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_fence;
    }

    @Override
    protected void init() {
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        // In add mode any fenceListBean extra is ignored, so save takes the create path.
        fenceListBean = isAdd ? null : getIntent().getParcelableExtra("fenceListBean");
        // The search screen sends no type; the fence itself knows it.
        type = fenceListBean != null ? fenceListBean.getType() : String.valueOf(getIntent().getIntExtra("type", 1));
        initToolbar(isAdd ? "新增围栏" : "编辑围栏");
        edtName = findViewById(R.id.edt_fence_name);
        tvDraw = findViewById(R.id.tv_fence_draw);
        ((TextView) findViewById(R.id.tv_fence_type)).setText(TextUtils.equals(type, "1") ? "工地" : "土场");
        if (fenceListBean != null) {
            edtName.setText(fenceListBean.getName());
            setCoord(fenceListBean.getCoord());
            // coord is read as "lng,lat;lng,lat", e.g. "120.1,30.2;120.3,30.4" gives two points;
            // an empty coord yields no points, and a piece with fewer than two fields is skipped.
            for (String point : TextUtils.isEmpty(coord) ? new String[0] : coord.split(";")) {
                String[] lngLat = point.split(",");
                if (lngLat.length < 2) {
                    continue;
                }
                FenceMarkObj markObj = new FenceMarkObj();
                // LatLonPoint takes latitude first, so index 1 comes before index 0: "120.1,30.2"
                // becomes lat 30.2, lng 120.1.
                markObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
                markObj.setVisible(true);
                objList.add(markObj);
            }
        } else {
            // Sets coord to "" and the label to not-drawn, so save can call coord.isEmpty()
            // without a null check.
            setCoord("");
        }
        tvDraw.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditFenceActivity.class);
            // The editor is opened in add mode only when there are no points yet.
            intent.putExtra("isAdd", objList.isEmpty());
            intent.putParcelableArrayListExtra("objList", objList);
            startActivityForResult(intent, REQUEST_EDIT_FENCE);
        });
        findViewById(R.id.btn_fence_save).setOnClickListener(v -> save());
    }

    private void setCoord(String coord) {
        // A null result is stored as "", which keeps the not-drawn state.
        this.coord = coord == null ? "" : coord;
        tvDraw.setText(this.coord.isEmpty() ? "未绘制" : "已绘制");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or one with no data, leaves the earlier coord and points unchanged.
        if (requestCode == REQUEST_EDIT_FENCE && resultCode == RESULT_OK && data != null) {
            setCoord(data.getStringExtra("coord"));
            ArrayList<FenceMarkObj> list = data.getParcelableArrayListExtra("objList");
            // A missing list becomes empty, so the next draw click opens the editor in add mode.
            objList = list == null ? new ArrayList<>() : list;
        }
    }

    private void save() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (coord.isEmpty()) {
            Toast.makeText(this, "请绘制围栏", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject json = new JsonObject();
        // The id is added only when editing, matching the update calls chosen below.
        if (fenceListBean != null) {
            json.addProperty("id", fenceListBean.getId());
        }
        json.addProperty("name", name);
        json.addProperty("coord", coord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiService service = ApiFactory.createService(ApiService.class, this);
        // Type "1" uses the site calls; any other value uses the area calls.
        boolean site = TextUtils.equals(type, "1");
        // Example: editing a type "2" fence gives updateAreaFence; a new type "1" fence gives
        // saveSiteFence.
        Observable<FenceSaveBean> call = fenceListBean == null
                ? (site ? service.saveSiteFence(body) : service.saveAreaFence(body))
                : (site ? service.updateSiteFence(body) : service.updateAreaFence(body));
        call.compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<FenceSaveBean>(this) {
                    @Override
                    protected void _onNext(FenceSaveBean bean) {
                        Toast.makeText(AddFenceActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set and the screen closes only in _onNext, so the caller
                        // hears OK only after the server has replied.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
