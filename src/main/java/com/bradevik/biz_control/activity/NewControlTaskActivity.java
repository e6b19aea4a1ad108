/*
 * Builds a new control task for one vehicle from a server-defined template, then posts it as JSON.
 * Intent extras and the stored template id and name seed the form, and queryCompList loads the
 * template's components into templateComponentBeanList, giving each row a view type by its code.
 * Two full-screen popups share that state: the module popup picks another template and reloads the
 * components, and the instruction popup edits typeList and rewrites the taskCommand row's upload
 * value. Switch taps in the list flip the "开启" and "解除" words inside that value. submitTask checks
 * required rows, turns the command string into a comma-slot value and a JSON id/value list, sends
 * the task, and uses the response's commandStatus to pick the next screen.
 */
package com.bradevik.biz_control.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlTemplateAdapter;
import com.bradevik.biz_control.adapter.InstructionAdapter;
import com.bradevik.biz_control.adapter.TempCompAdapter;
import com.bradevik.biz_control.bean.ControlTemplateBean;
import com.bradevik.biz_control.bean.InstructionViewBean;
import com.bradevik.biz_control.bean.TaskSubmitBean;
import com.bradevik.biz_control.bean.TemplateComponentBean;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新建控制任务
 */
public class NewControlTaskActivity extends BaseActivity {

    /**
     * Form list of template components, bound through ButterKnife with the R2 id; init sets a
     * stack-from-end layout on it so rows fill from the bottom.
     */
    @BindView(R2.id.rcv_comp)
    RecyclerView rcvComp;
    /**
     * Built on templateComponentBeanList in init; queryCompList later swaps its data with
     * setNewData rather than creating a new adapter.
     */
    private TempCompAdapter       mAdapter;

    /**
     * Starts from the stored template in init and changes only when the user confirms another
     * template in the module popup; submitTask also sends it as certTempId.
     */
    private String templateId = "";
    private String templateName = "";
    /**
     * Form rows. queryCompList replaces this reference with the server list, and every listener
     * reads the field by position at click time, so they always index the latest list.
     */
    private List<TemplateComponentBean> templateComponentBeanList = new ArrayList<>();
    /**
     * Seeded from intent extras in init; getStringExtra returns null when an extra is absent,
     * which replaces these empty defaults.
     */
    private String taskCommand = "";
    private String plateNo = "";
    private String vehicleId = "";

    /**
     * Minute precision, used only in the time picker's log line.
     */
    private SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    /**
     * Second precision; the date row stores its value in this pattern and the item click parses it
     * back with the same pattern.
     */
    private SimpleDateFormat timeSdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    private PopupWindow popupIns;
    private InstructionAdapter insAdapter;
    /**
     * Selected instruction types, each kept at most once by the add/remove checks in the popup;
     * queryCompList clears it on every component reload.
     */
    private List<Integer> typeList = new ArrayList<>(); //0-管控指令 1-锁车指令 2-限速指令 3-限举指令
    /**
     * The four fixed rows of the instruction popup, whose type numbers match the codes kept in
     * typeList.
     */
    private List<InstructionViewBean> beanList = new ArrayList<>();

    private ControlTemplateAdapter templateAdapter;
    /**
     * Row last tapped in the module popup. It is reset to null on each template reload, so
     * confirming without a new tap keeps the current template.
     */
    private ControlTemplateBean selectTemplate;
    private List<ControlTemplateBean> templateList = new ArrayList<>();

    @BindView(R2.id.tv_module)
    TextView tvModule;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.cons_module)
    ConstraintLayout consModule;

    private PopupWindow popupModule;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_control_task;
    }

    /**
     * Tapping the template row does not open the popup directly; the popup is shown only after the
     * template list request succeeds.
     */
    @OnClick({R2.id.cons_module})
    public void OnViewClicked(View view){
        if(view.getId() == R.id.cons_module){
            queryPublishedTemplate();
        }
    }

    /**
     * Requests the published templates for the user's org id, org type and user id, with type
     * fixed to "1". On success it refills templateList, marks the current template, and drops down
     * the module popup if it is not already showing.
     */
    private void queryPublishedTemplate() {
        Map<String, String> query = new HashMap<>();
        query.put("orgId", SpValueUtils.getOrgId(this));
        query.put("orgType", SpValueUtils.getOrgType(this));
        query.put("type", "1");
        query.put("userId", SpValueUtils.getUserId(this));
        ApiObserver<List<ControlTemplateBean>> observer = new ApiObserver<List<ControlTemplateBean>>(this) {
            @Override
            protected void _onNext(List<ControlTemplateBean> result) {
                // templateList is the same list instance templateAdapter was built on, so it is
                // cleared and refilled in place rather than replaced.
                templateList.clear();
                selectTemplate = null;
                templateList.addAll(result);
                // Only the first row whose id equals templateId is flagged. selectTemplate stays
                // null here, so the flag only highlights the row and does not count as a choice
                // for confirm.
                for (int i = 0; i < templateList.size(); i++) {
                    if (TextUtils.equals(templateId, templateList.get(i).getId())) {
                        templateList.get(i).setSelected(true);
                        break;
                    }
                }

                templateAdapter.setNewData(templateList);

                // The popup is created in init. The isShowing check stops a second response from
                // re-anchoring an open popup.
                if(popupModule != null && !popupModule.isShowing()){
                    popupModule.showAsDropDown(getWindow().getDecorView());
                }
            }
        };
        ApiFactory.createService(ControlApiService.class, this).queryPublishedTemplate(query)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    @Override
    protected void init() {
        // Order matters here: the extras and the stored template must be read before
        // queryCompList, which sends templateId and fills the taskCommand and taskVehicle rows
        // from these fields.
        initToolbar("新建控制任务");
        // The toolbar's right button is the only entry to submitTask.
        initToolbarRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTask();
            }
        });

        taskCommand = getIntent().getStringExtra("taskCommand");
        plateNo = getIntent().getStringExtra("plateNo");
        vehicleId = getIntent().getStringExtra("vehicleId");
        tvPlateNo.setText(plateNo);
        templateId = SpValueUtils.getControlTemplateId(this);
        templateName = SpValueUtils.getControlTemplateName(this);
        tvModule.setText(templateName);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With stack-from-end, the listener below keeps the last row in view. When the list's
        // bottom edge moves up, for example because the window shrinks, it scrolls to the final
        // row.
        linearLayoutManager.setStackFromEnd(true);
        rcvComp.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 列表底部上移时
                if(bottom<oldBottom){
                    // Posting runs the scroll after the current layout pass, so the list scrolls
                    // against its new height; an empty list is skipped to avoid scrolling to
                    // position -1.
                    rcvComp.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动到最后一行
                            if(mAdapter.getItemCount()>0){
                                rcvComp.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }

                        }
                    });
                }
            }
        });
        rcvComp.setLayoutManager(linearLayoutManager);
        mAdapter = new TempCompAdapter(templateComponentBeanList);
        // Only taskDate rows react to a row tap. The picker opens at the row's stored time parsed
        // with timeSdf2, and falls back to the current time when the value is empty or fails to
        // parse.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateComponentBean bean = templateComponentBeanList.get(position);
                if(TextUtils.equals(bean.getCode(), "taskDate")) {
                    Calendar calendar = Calendar.getInstance();
                    if (!TextUtils.isEmpty(bean.getLocalTextValue())) {
                        try {
                            Date date = timeSdf2.parse(bean.getLocalTextValue());
                            if (date != null) {
                                calendar.setTime(date);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    initTimePicker(position,calendar);
                }

            }
        });
        // Child clicks toggle one instruction word inside the row's upload value. For example,
        // with "开启锁车,开启限速", tapping swh_lock gives "解除锁车,开启限速" and leaves the speed part alone.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateComponentBean bean = templateComponentBeanList.get(position);
                String instruction = templateComponentBeanList.get(position).getLocalUploadValue();
                if (view.getId() == R.id.swh_control) {
                    if (instruction.contains("开启管控")) {
                        instruction = instruction.replace("开启管控","解除管控");
                    } else if (instruction.contains("解除管控")) {
                        instruction = instruction.replace("解除管控","开启管控");
                    }
                } else if (view.getId() == R.id.swh_lock) {
                    if (instruction.contains("开启锁车")) {
                        instruction = instruction.replace("开启锁车","解除锁车");
                    } else if (instruction.contains("解除锁车")) {
                        instruction = instruction.replace("解除锁车","开启锁车");
                    }
                } else if (view.getId() == R.id.swh_speed) {
                    if (instruction.contains("开启限速")) {
                        instruction = instruction.replace("开启限速","解除限速");
                    } else if (instruction.contains("解除限速")) {
                        instruction = instruction.replace("解除限速","开启限速");
                    }
                } else if (view.getId() == R.id.swh_lift) {
                    if (instruction.contains("开启限举")) {
                        instruction = instruction.replace("开启限举","解除限举");
                    } else if (instruction.contains("解除限举")) {
                        instruction = instruction.replace("解除限举","开启限举");
                    }
                } else if (view.getId() == R.id.cons_top) {
                    if (TextUtils.equals(bean.getCode(), "taskCommand")) {
                        if(popupIns != null) {
                            insAdapter.notifyDataSetChanged();
                            popupIns.showAsDropDown(getWindow().getDecorView());
                        }

                    }
                }
                // Runs for every child click, including views outside the branches above, then
                // redraws the whole list.
                templateComponentBeanList.get(position).setLocalUploadValue(instruction);
                mAdapter.notifyDataSetChanged();
            }
        });
        rcvComp.setAdapter(mAdapter);

        queryCompList();

        initInstructionPopup();
        initModulePopup();
    }

    /**
     * Builds the template chooser once. Tapping outside or cancel only dismisses it; confirm
     * applies selectTemplate, updates the label and reloads the components.
     */
    private void initModulePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_module, null);
        popupModule = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        inflate.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupModule.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupModule.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was tapped since the last reload, confirm just closes the popup, and
                // the form and templateId stay as they were.
                if (selectTemplate != null) {
                    templateId = selectTemplate.getId();
                    templateName = selectTemplate.getName();
                    tvModule.setText(templateName);

                    queryCompList();
                }
                popupModule.dismiss();
            }
        });

        RecyclerView rcvModule = inflate.findViewById(R.id.rcv);
        rcvModule.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDividerDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvModule.addItemDecoration(itemDividerDecoration);
        // Shares templateList with queryPublishedTemplate, which refreshes it through setNewData.
        templateAdapter = new ControlTemplateAdapter(R.layout.item_control_template, templateList);
        // Single choice: the tapped row becomes the only selected one and is recorded as
        // selectTemplate. Tapping it again keeps it selected.
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < templateList.size(); i++) {
                    if(i == position){
                        templateList.get(i).setSelected(true);
                        selectTemplate = templateList.get(i);
                    } else {
                        templateList.get(i).setSelected(false);
                    }
                }
                templateAdapter.notifyDataSetChanged();
            }
        });
        rcvModule.setAdapter(templateAdapter);
    }

    /**
     * Builds the instruction popup with four fixed rows of type 0 to 3. beanList is appended to
     * here, so this runs only once, from init.
     */
    private void initInstructionPopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_instruction, null);
        popupIns = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        inflate.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupIns.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupIns.dismiss();
            }
        });

        RecyclerView rcvIns = inflate.findViewById(R.id.rcv);
        InstructionViewBean controlBean = new InstructionViewBean();
        controlBean.setName("管控指令");
        controlBean.setType(0);
        InstructionViewBean lockBean = new InstructionViewBean();
        lockBean.setName("锁车指令");
        lockBean.setType(1);
        InstructionViewBean speedBean = new InstructionViewBean();
        speedBean.setName("限速指令");
        speedBean.setType(2);
        InstructionViewBean liftBean = new InstructionViewBean();
        liftBean.setName("限举指令");
        liftBean.setType(3);
        beanList.add(controlBean);
        beanList.add(lockBean);
        beanList.add(speedBean);
        beanList.add(liftBean);
        // The rows' selected flags start out mirroring typeList.
        for (int i = 0; i < beanList.size(); i++) {
            if (typeList.contains(beanList.get(i).getType())) {
                beanList.get(i).setSelected(true);
            } else {
                beanList.get(i).setSelected(false);
            }
        }
        insAdapter = new InstructionAdapter(R.layout.item_instruction_type, beanList);
        // Toggles the tapped row, then re-syncs typeList against every row. Selected types are
        // added once, and unselected ones are removed.
        insAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean selected = beanList.get(position).isSelected();
                beanList.get(position).setSelected(!selected);
                insAdapter.notifyDataSetChanged();
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isSelected()) {
                        if (!typeList.contains(beanList.get(i).getType())) {
                            typeList.add(beanList.get(i).getType());
                        }
                    } else {
                        if (typeList.contains(beanList.get(i).getType())) {
                            // The Integer cast makes remove work by value, not by index. Without
                            // it, removing type 2 from [0,1,2] would remove whatever sits at index
                            // 2.
                            typeList.remove((Integer) beanList.get(i).getType());
                        }
                    }
                }
            }
        });
        rcvIns.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration itemDividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDividerDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvIns.addItemDecoration(itemDividerDecoration);
        rcvIns.setAdapter(insAdapter);

        // Confirm rebuilds the first taskCommand row from typeList in a fixed order, 管控, 锁车, 限速,
        // 限举, whatever the tap order, always in the "开启" form. For example, typeList [2,0] gives
        // "开启管控,开启限速" and ext "2". Without type 2, ext is cleared.
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < templateComponentBeanList.size(); i++) {
                    if (TextUtils.equals(templateComponentBeanList.get(i).getCode(), "taskCommand")) {
                        String instruction = "";
                        String ext = "";
                        if (typeList.contains(0)) {
                            instruction = TextUtils.isEmpty(instruction) ? "开启管控" : instruction + ",开启管控";
                        }
                        if (typeList.contains(1)) {
                            instruction = TextUtils.isEmpty(instruction) ? "开启锁车" : instruction + ",开启锁车";
                        }
                        if (typeList.contains(2)) {
                            instruction = TextUtils.isEmpty(instruction) ? "开启限速" : instruction + ",开启限速";
                            ext = "2";
                        }
                        if (typeList.contains(3)) {
                            instruction = TextUtils.isEmpty(instruction) ? "开启限举" : instruction + ",开启限举";
                        }

                        templateComponentBeanList.get(i).setLocalUploadExtValue(ext);
                        templateComponentBeanList.get(i).setLocalUploadValue(instruction);
                        break;
                    }
                }
                // The adapter gets the chosen types; the row's new upload value is set on the
                // shared list object.
                mAdapter.setTypeList(typeList);
                popupIns.dismiss();
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(int position, Calendar resultCalendar) {

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStr = timeSdf.format(date);
                String timeStr2 = timeSdf2.format(date);
                LoggerUtil.d(TAG, "timeStr: " + timeStr + " timeStr2: " + timeStr2);
                templateComponentBeanList.get(position).setLocalTextValue(timeStr2);
                templateComponentBeanList.get(position).setLocalUploadValue(timeStr2);
                // Only the one row is refreshed, because only its values changed.
                mAdapter.notifyItemChanged(position);
            }
        })
            .setType(new boolean[]{true,true,true,true,true,false})//分别对应年月日时分秒
            .isDialog(true)//是否显示为对话框样式
            .setDate(resultCalendar)
            .build();
        pvTime.show();
    }

    /**
     * Loads the components of templateId behind a progress dialog. On success it resets
     * instruction state, seeds the command and vehicle rows, and gives every row a view type by
     * its code.
     */
    private void queryCompList(){
        Map<String,String> query = new HashMap<>();
        query.put("templateId",templateId);
        LoggerUtil.d(TAG,"templateId: "+ templateId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class,this).queryTemplateComponent(query)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<TemplateComponentBean>>(this){
                    @Override
                    protected void _onNext(List<TemplateComponentBean> result) {
                        // The field now points at the server's list. mAdapter receives the same
                        // list below, so the form and submitTask read the same objects.
                        templateComponentBeanList = result;
                        // Instruction choices belong to the previous form, so typeList and every
                        // popup row are cleared to start the new template blank.
                        typeList.clear();
                        for (InstructionViewBean viewBean : beanList) {
                            viewBean.setSelected(false);
                        }
                        for (TemplateComponentBean templateComponentBean : templateComponentBeanList) {
                            if(TextUtils.equals(templateComponentBean.getCode(),"taskCommand")){
                                templateComponentBean.setLocalTextValue(taskCommand);
                                templateComponentBean.setLocalUploadValue(taskCommand);
                            }else if(TextUtils.equals(templateComponentBean.getCode(),"taskVehicle")){
                                templateComponentBean.setLocalTextValue(plateNo);
                                templateComponentBean.setLocalUploadValue(vehicleId);
                            }

                            String code = templateComponentBean.getCode();
                            switch (code){
                                // A date row with no textValueName from the server defaults to the
                                // current time in both its text and upload values; otherwise its
                                // values are left as loaded.
                                case "taskDate":
                                    templateComponentBean.setItemType(TemplateComponentBean.ITEM_TYPE_TEXT);
                                    if (TextUtils.isEmpty(templateComponentBean.getTextValueName())) {
                                        templateComponentBean.setLocalTextValue(timeSdf2.format(new Date()));
                                        templateComponentBean.setLocalUploadValue(timeSdf2.format(new Date()));
                                    }
                                    break;
                                // Reason and description get multi-line editors, and the command
                                // row gets the nested view its switches live in.
                                case "taskReason":
                                case "taskDescription":
                                    templateComponentBean.setItemType(TemplateComponentBean.ITEM_TYPE_MULTI_EDIT);
                                    break;
                                case "taskCommand":
                                    templateComponentBean.setLocalTextValue(taskCommand);
                                    templateComponentBean.setLocalUploadValue(taskCommand);
                                    templateComponentBean.setItemType(TemplateComponentBean.ITEM_TYPE_NESTED);
                                    break;
                                // The vehicle row is hidden but is still submitted: it shows
                                // plateNo as text and uploads vehicleId.
                                case "taskVehicle":
                                    templateComponentBean.setLocalTextValue(plateNo);
                                    templateComponentBean.setLocalUploadValue(vehicleId);
                                    templateComponentBean.setItemType(TemplateComponentBean.ITEM_TYPE_INVISIBLE);
                                    break;
                                // taskName and any unknown code fall through to the single-line
                                // editor.
                                case "taskName":
                                default:
                                    templateComponentBean.setItemType(TemplateComponentBean.ITEM_TYPE_EDIT);
                                    break;
                            }
                        }
                        mAdapter.setNewData(templateComponentBeanList);
                    }
                });
    }

    /**
     * 提交任务
     */
    private void submitTask() {
        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        Date curDate =  new Date(System.currentTimeMillis());
        String curDateStr = formatter.format(curDate);

        TaskSubmitBean taskSubmitBean = new TaskSubmitBean();
        List<TaskSubmitBean.CertCompInstanceListBean> certCompInstanceListBeans = new ArrayList<>();
        for(TemplateComponentBean componentBean : templateComponentBeanList){
            // Command, description and reason are checked on their upload value. Every other row
            // is checked on its text value, so the vehicle row is checked on plateNo.
            if (TextUtils.equals(componentBean.getCode(), "taskCommand") || TextUtils.equals(componentBean.getCode(), "taskDescription") || TextUtils.equals(componentBean.getCode(), "taskReason")) {
                if (TextUtils.isEmpty(componentBean.getLocalUploadValue()) && componentBean.getRequired()==1) {
                    Toast.makeText(this, componentBean.getName() + "为必填项，请完善", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                if((TextUtils.isEmpty(componentBean.getLocalTextValue()) && componentBean.getRequired()==1)){
                    Toast.makeText(this, componentBean.getName() + "为必填项，请完善", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // This applies only when the upload value is exactly "开启限速" on its own; combined
            // values are checked inside getCommandTextValue. An ext of "0" stops here, but "1"
            // passes here and is then rejected by getCommandTextValue, which needs more than 1.
            if (TextUtils.equals(componentBean.getCode(), "taskCommand")
                    && TextUtils.equals(componentBean.getLocalUploadValue(), "开启限速")
                    && componentBean.getRequired() == 1) {
                String extValue = componentBean.getLocalUploadExtValue();
                if (TextUtils.isEmpty(extValue)) {
                    Toast.makeText(this, "请输入限速值", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int speedValue = Integer.parseInt(extValue);
                    if (speedValue < 1) {
                        Toast.makeText(this, "限速值必须大于1km/h", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            TaskSubmitBean.CertCompInstanceListBean certCompInstanceListBean = new TaskSubmitBean.CertCompInstanceListBean();
            certCompInstanceListBean.setCertId("");
            certCompInstanceListBean.setCompTempCode(componentBean.getCode());
            certCompInstanceListBean.setCompTempId(componentBean.getId());
            // For the command row, textValue is the four-slot string and extTextValue the JSON
            // id/value list. A null result from a failed speed check aborts the submit, while a
            // value with no instructions gives ",,," and goes on.
            if (TextUtils.equals(componentBean.getCode(), "taskCommand")){
                String instructionValue = getCommandTextValue(componentBean);
                if(TextUtils.isEmpty(instructionValue)){
                    return;
                }
                String commandExtTextValue = getCommandExtTextValue(componentBean);

                certCompInstanceListBean.setTextValue(instructionValue);
                certCompInstanceListBean.setExtTextValue(commandExtTextValue);
            }else{
                // Every other row is sent with its upload value and an empty ext value.
                certCompInstanceListBean.setTextValue(componentBean.getLocalUploadValue());
                certCompInstanceListBean.setExtTextValue("");
            }
            certCompInstanceListBeans.add(certCompInstanceListBean);
        }
        taskSubmitBean.setCertCompInstanceList(certCompInstanceListBeans);
        // Task-level fields: template id, creation time with seconds, current user id, both status
        // fields set to 1, and an empty id.
        taskSubmitBean.setCertTempId(templateId);
        taskSubmitBean.setCreatedAt(curDateStr);
        taskSubmitBean.setCreatedUserId(SpValueUtils.getUserId(this));
        taskSubmitBean.setCommandStatus(1);
        taskSubmitBean.setStatus(1);
        taskSubmitBean.setId("");
        String json = new Gson().toJson(taskSubmitBean,TaskSubmitBean.class);
        LoggerUtil.d(TAG,"submit task json: "+json);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ProgressDialogUtil.showProgressDialog(this);
        // Shows the success toast first. A commandStatus of 5 opens the password authentication
        // screen with the returned id as certId; any other value shows a two-choice dialog.
        ApiObserver<TaskSubmitBean> apiObserver = new ApiObserver<TaskSubmitBean>(this) {
            @Override
            protected void _onNext(TaskSubmitBean responseBase) {
                Toast.makeText(NewControlTaskActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                if (responseBase != null) {
                    int commandStatus = responseBase.getCommandStatus();

                    if (commandStatus == 5) {
                        Intent intent = new Intent(NewControlTaskActivity.this, AuthenticationPswActivity.class);
                        intent.putExtra("certId", responseBase.getId());
                        intent.putExtra("vehicleId", vehicleId);
                        startActivity(intent);
                    } else {
                        // The negative button returns RESULT_OK to the caller and closes; the
                        // positive one opens the control records for this vehicle and closes.
                        final AlertDialog dialog = new AlertDialog.Builder(NewControlTaskActivity.this, R.style.MyDialogStyle)
                                .setMessage("控制任务提交成功，审批通过后将自动下发")
                                .setNegativeButton("返回车辆控制", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent=new Intent(NewControlTaskActivity.this, IntelligentControlActivity.class);
                                        intent.putExtra("vehicleId", vehicleId);
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }).setPositiveButton("下发记录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(NewControlTaskActivity.this, ControlRecordActivity.class);
                                        intent.putExtra("vehicleId", vehicleId);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).create();
                        dialog.show();
                        // AlertDialog buttons can be fetched only after show, so their colours are
                        // set here and not on the builder.
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_gray));
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
                    }
                }
            }
        };
        ApiFactory.createService(ControlApiService.class,this).submitTask(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    /**
     * Builds a JSON array with one {id, value} object per instruction kind found in the upload
     * value, in the order lock, speed, lift, control. For example, "开启管控,开启锁车" gives id 36609 with
     * value 1, then id 36612 with value 1.
     */
    private String getCommandExtTextValue(TemplateComponentBean componentBean){
        String localUploadValue = componentBean.getLocalUploadValue();
        String extValue = componentBean.getLocalUploadExtValue();
        String code = "";
        String value = "";

        List<Map<String,String>> controlExtBeans = new ArrayList<>();
        Map<String,String> lockMap = new HashMap<>();
        if (localUploadValue.contains("开启锁车")) {
            code = "36609";
            value = "1";
        } else if (localUploadValue.contains("解除锁车")) {
            code = "36609";
            value = "0";
        }
        if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
            lockMap.put("id", code);
            lockMap.put("value", value);
            controlExtBeans.add(lockMap);
            // code and value are cleared after each add, so the next kind's emptiness check
            // reflects only that kind.
            code = "";
            value = "";
        }

        Map<String,String> speedMap = new HashMap<>();
        // Speed carries the ext number when it is above 1. Otherwise a toast is shown and the
        // value sent is 2; "解除限速" sends 0.
        if (localUploadValue.contains("开启限速")) {
            code = "36610";
            int speedValue = Integer.parseInt(extValue);
            if (speedValue > 1) {
                value = "" + speedValue;
            } else {
                Toast.makeText(this, "开启限速值必须大于1km/h", Toast.LENGTH_SHORT).show();
                value = "" + 2;
            }
        } else if (localUploadValue.contains("解除限速")) {
            code = "36610";
            value = "0";
        }
        if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
            speedMap.put("id", code);
            speedMap.put("value", value);
            controlExtBeans.add(speedMap);
            code = "";
            value = "";
        }

        Map<String,String> liftingMap = new HashMap<>();
        if (localUploadValue.contains("开启限举")) {
            code = "36611";
            value = "1";
        } else if ((localUploadValue.contains("解除限举"))) {
            code = "36611";
            value = "0";
        }
        if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
            liftingMap.put("id", code);
            liftingMap.put("value", value);
            controlExtBeans.add(liftingMap);
            code = "";
            value = "";
        }

        Map<String,String> controlMap = new HashMap<>();
        if (localUploadValue.contains("开启管控")) {
            code = "36612";
            value = "1";
        } else if ((localUploadValue.contains("解除管控"))) {
            code = "36612";
            value = "0";
        }
        if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(value)) {
            controlMap.put("id", code);
            controlMap.put("value", value);
            controlExtBeans.add(controlMap);
        }

        return new Gson().toJson(controlExtBeans);
    }

    /**
     * Returns "lock,speed,lift,control", where each slot is "1" for on, "0" for off, or empty if
     * the kind is absent, and the speed slot holds the ext number. For example, "开启锁车,开启限速" with
     * ext "60" gives "1,60,,".
     */
    private String getCommandTextValue(TemplateComponentBean componentBean){
        String localUploadValue = componentBean.getLocalUploadValue();
        String extValue = componentBean.getLocalUploadExtValue();
        String lock = "";
        String speed = "";
        String lifting = "";
        String control = "";

        if (localUploadValue.contains("开启锁车")) {
            lock = "1";
        } else if (localUploadValue.contains("解除锁车")) {
            lock = "0";
        }
        // Speed on needs an ext above 1. An empty ext or a value of 1 or less shows a toast and
        // returns null, which makes submitTask stop.
        if (localUploadValue.contains("开启限速")) {
            if (TextUtils.isEmpty(extValue)) {
                Toast.makeText(this, "请输入限速值", Toast.LENGTH_SHORT).show();
                return null;
            }
            int speedValue = Integer.parseInt(extValue);
            if (speedValue > 1) {
                speed = extValue;
            } else {
                Toast.makeText(this, "开启限速值必须大于1km/h", Toast.LENGTH_SHORT).show();
                return null;
            }
        } else if (localUploadValue.contains("解除限速")) {
            speed = "0";
        }
        if (localUploadValue.contains("开启限举")) {
            lifting = "1";
        } else if ((localUploadValue.contains("解除限举"))) {
            lifting = "0";
        }
        if (localUploadValue.contains("开启管控")) {
            control = "1";
        } else if ((localUploadValue.contains("解除管控"))) {
            control = "0";
        }

        return lock + "," + speed + "," + lifting + "," + control;
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard(EditText checkedMenu) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(checkedMenu.getWindowToken(), 0);
    }
}
