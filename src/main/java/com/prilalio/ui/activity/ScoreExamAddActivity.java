/*
 * Collects one exam result from the user in one of two collapsible sections and posts it to the
 * server. In the auto section, exam name and class are picked from server lists. In the manual
 * section, a name, a date and seven numeric scores or ranks are typed in. The stateExamAuto flag
 * records which section is open, and it decides both which picker may launch and which save
 * routine the toolbar "完成" button runs. Field labels and input rules are set only after user info
 * arrives, because the auto section shows the student's name.
 */
package com.prilalio.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreExamAddActivity extends BaseActivity {
    /**
     * Request codes passed to SelectListActivity; onActivityResult uses them to tell which field
     * the returned index belongs to.
     */
    public static final int REQUEST_CODE_CHOOSE_EXAM_NAME = 1;
    public static final int REQUEST_CODE_CHOOSE_CLAZZ = 2;
    /**
     * True while the auto section is open; the choose methods do nothing and saveExam takes the
     * manual path when it is false.
     */
    boolean stateExamAuto = true;
    /**
     * Rebuilt on every choose call; onActivityResult turns the returned index back into text with
     * this same list, so it must still hold what was sent to the picker.
     */
    List<String> nameExamAutoList;
    List<String> clazzExamAutoList;

    @OnClick(R.id.exam_auto)
    public void clickExamAuto() {
        // The early return skips the work when the section is already open; the open section's
        // arrow is turned 90 degrees and the closed one's is turned to 0.
        if (stateExamAuto) return;
        stateExamAuto = true;
        examAutoView.setVisibility(View.VISIBLE);
        examManualView.setVisibility(View.GONE);
        rotation((ImageView) examAuto.findViewById(R.id.arrow), 90);
        rotation((ImageView) examManual.findViewById(R.id.arrow), 0);
    }

    @OnClick(R.id.exam_manual)
    public void clickExamManual() {
        if (!stateExamAuto) return;
        stateExamAuto = false;
        examAutoView.setVisibility(View.GONE);
        examManualView.setVisibility(View.VISIBLE);
        rotation((ImageView) examAuto.findViewById(R.id.arrow), 0);
        rotation((ImageView) examManual.findViewById(R.id.arrow), 90);
    }

    @BindView(R.id.exam_auto)
    View examAuto;
    @BindView(R.id.exam_manual)
    View examManual;
    @BindView(R.id.exam_auto_view)
    View examAutoView;
    @BindView(R.id.exam_manual_view)
    View examManualView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or an empty result intent leaves the field unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        EditText editText;
        List<String> list;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_EXAM_NAME:
                editText = (EditText) examAutoView.findViewById(R.id.examName).findViewById(R.id.edit);
                list = nameExamAutoList;
                break;
            case REQUEST_CODE_CHOOSE_CLAZZ:
                editText = (EditText) examAutoView.findViewById(R.id.clazz).findViewById(R.id.edit);
                list = clazzExamAutoList;
                break;
            default:
                return;
        }
        // A missing extra defaults to 0, so the first list entry is used.
        int selectRes = data.getIntExtra("SELECT_RESULT", 0);
        editText.setText(list.get(selectRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_exam_add);
        // Binding must come before initView, which reads examAuto, examAutoView and
        // examManualView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("设置成绩");
        setTextRightCanOnClick();
        tool_tv_r.setText("完成");
        tool_tv_r.setOnClickListener(v -> saveExam());

        rotation((ImageView) examAuto.findViewById(R.id.arrow), 90);
        examAutoView.setVisibility(View.VISIBLE);
        examManualView.setVisibility(View.GONE);

        // All labels, hints and input rules are applied inside this callback, since the
        // student-name field needs info.info.name; until it runs the fields carry neither labels
        // nor hints.
        App.getUserInfo(info -> {
            setField(examAutoView.findViewById(R.id.examName), "考试名称", "请选择考试名称", "examNameAuto");
            setField(examAutoView.findViewById(R.id.clazz), "班级", "请选择班级", "clazzAuto");
            setField(examAutoView.findViewById(R.id.studentName), "姓名", info.info.name, "nameAuto");

            setField(examManualView.findViewById(R.id.examName), "考试名称", "请输入考试名称", "examNameManual");
            setField(examManualView.findViewById(R.id.examDate), "考试日期", "请选择考试日期", "examDateManual");
            // "number5" fields accept digits only, up to five of them, so a score such as 12345
            // fits but 123456 does not.
            setField(examManualView.findViewById(R.id.clazzRank), "班级名次", "请输入班级名次", "number5");
            setField(examManualView.findViewById(R.id.gradeRank), "年级名次", "请输入年级名次", "number5");
            setField(examManualView.findViewById(R.id.totalScore), "总分", "请输入总分", "number5");
            setField(examManualView.findViewById(R.id.subject1), "语文", "请输入语文分数", "number5");
            setField(examManualView.findViewById(R.id.subject2), "数学", "请输入数学分数", "number5");
            setField(examManualView.findViewById(R.id.subject3), "英语", "请输入英语分数", "number5");
            setField(examManualView.findViewById(R.id.subject4), "综合", "请输入理综/文综分数", "number5");
        });
    }

    public void chooseExamName() {
        if (!stateExamAuto) return;
        nameExamAutoList = new ArrayList<>();
        // On success the list is filled and SelectListActivity opens with it; the chosen index
        // comes back through onActivityResult under REQUEST_CODE_CHOOSE_EXAM_NAME.
        Api.service().examNameList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<List<String>>(this) {
            @Override
            public void onSuccess(Response<List<String>> t) {
                nameExamAutoList.addAll(t.getData());
                SelectListActivity.startForResult(ScoreExamAddActivity.this, nameExamAutoList, REQUEST_CODE_CHOOSE_EXAM_NAME);
            }
        });
    }

    private void chooseClazzName() {
        if (!stateExamAuto) return;
        clazzExamAutoList = new ArrayList<>();
        Api.service().clazzNameList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<List<String>>(this) {
            @Override
            public void onSuccess(Response<List<String>> t) {
                clazzExamAutoList.addAll(t.getData());
                SelectListActivity.startForResult(ScoreExamAddActivity.this, clazzExamAutoList, REQUEST_CODE_CHOOSE_CLAZZ);
            }
        });
    }

    /**
     * The dialog opens on today's date. Calendar and DatePickerDialog both count months from 0, so
     * the month passes through unchanged and formats as MM; for example, month 0 is written as 01.
     */
    private void chooseExamDate(EditText v) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.YEAR, year);
            c1.set(Calendar.MONTH, month);
            c1.set(Calendar.DATE, dayOfMonth);
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            v.setText(s.format(c1.getTime()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Once the view has a size, sets the pivot to its centre; before layout the default centre
     * pivot is kept. Either way the arrow turns in place.
     */
    private void rotation(ImageView v, int rotation) {
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            // Integer division rounds down, so a view 25 pixels wide gets a pivot of 12.
            v.setPivotX(v.getWidth() / 2);
            v.setPivotY(v.getHeight() / 2);
        }
        v.setRotation(rotation);
    }

    private void saveExam() {
        if (stateExamAuto) {
            saveExamAuto();
        } else {
            saveExamManual();
        }
    }

    private void saveExamAuto() {
        int[] resids = {R.id.examName, R.id.clazz};
        // Each required field is checked in order; the first blank one shows its own hint as the
        // toast and stops the save. The student-name field is not checked because it is disabled
        // and pre-filled.
        for (int resid : resids) {
            EditText field = (EditText) examAutoView.findViewById(resid).findViewById(R.id.edit);
            String content = field.getText().toString();
            if (StrUtils.isBlank(content)) {
                ToastUtil.showToast(String.valueOf(field.getHint()));
                return;
            }
        }
        Api.service().saveExamAuto(getValue(examAutoView, R.id.examName), getValue(examAutoView, R.id.clazz)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<String>(this) {
            @Override
            public void onSuccess(Response<String> t) {
                ToastUtil.showToast(t.getMessage());
                // RESULT_OK tells the calling screen that an exam was saved before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void saveExamManual() {
        // All nine manual fields are required, and the same ids are used below to build the map
        // keys sent to saveExamManual.
        int[] resids = {R.id.examName, R.id.examDate, R.id.clazzRank, R.id.gradeRank, R.id.totalScore, R.id.subject1, R.id.subject2, R.id.subject3, R.id.subject4};
        for (int resid : resids) {
            EditText field = (EditText) examManualView.findViewById(resid).findViewById(R.id.edit);
            String content = field.getText().toString();
            if (StrUtils.isBlank(content)) {
                ToastUtil.showToast(String.valueOf(field.getHint()));
                return;
            }
        }
        Map<String, String> param = new HashMap<>();
        param.put("examName", getValue(examManualView, R.id.examName));
        param.put("examDate", getValue(examManualView, R.id.examDate));
        param.put("clazzRank", getValue(examManualView, R.id.clazzRank));
        param.put("gradeRank", getValue(examManualView, R.id.gradeRank));
        param.put("totalScore", getValue(examManualView, R.id.totalScore));
        param.put("subject1", getValue(examManualView, R.id.subject1));
        param.put("subject2", getValue(examManualView, R.id.subject2));
        param.put("subject3", getValue(examManualView, R.id.subject3));
        param.put("subject4", getValue(examManualView, R.id.subject4));
        Api.service().saveExamManual(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<String>(this) {
            @Override
            public void onSuccess(Response<String> t) {
                ToastUtil.showToast(t.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private String getValue(View v, int resid) {
        // Each field id names a container whose child R.id.edit holds the text; the value is
        // trimmed, while the blank check before it reads the untrimmed text.
        return ((EditText) v.findViewById(resid).findViewById(R.id.edit)).getText().toString().trim();
    }

    /**
     * Each field layout has an R.id.name label and an R.id.edit input. The type string picks the
     * extra behaviour, and an unknown type gets only its label and hint.
     */
    private void setField(View v, String name, String hint, String type) {
        ((TextView) v.findViewById(R.id.name)).setText(name);
        EditText edit = (EditText) v.findViewById(R.id.edit);
        edit.setHint(hint);
        switch (type) {
            case "examNameAuto":
                // A non-focusable input cannot be typed into, so the click listener makes it act
                // as a button that opens the picker.
                edit.setFocusable(false);
                edit.setOnClickListener(v1 -> chooseExamName());
                break;
            case "clazzAuto":
                edit.setFocusable(false);
                edit.setOnClickListener(v1 -> chooseClazzName());
                break;
            case "nameAuto":
                // For "nameAuto" the hint argument carries the student's name, which is shown as
                // fixed text in a disabled input.
                edit.setEnabled(false);
                edit.setText(hint);
                break;
            case "examNameManual":
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;
            case "examDateManual":
                edit.setFocusable(false);
                edit.setOnClickListener(v1 -> chooseExamDate((EditText) v1));
                break;
            case "number5":
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                break;
        }
    }
}
