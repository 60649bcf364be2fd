/*
 * Shows a date-picker dialog that writes the chosen date into a TextView and limits the choice
 * relative to a comparison date. dateTimePicKDialog() inflates the layout, records the status and
 * comparison string, seeds the picker through init(), then shows the dialog and runs
 * onDateChanged() once by hand. Each date change rebuilds dateTime from the picker, shows it in
 * the title button, and enables or disables the finish button by comparing it with compareDate.
 * The finish handler copies the date part of dateTime into the target view.
 */
package com.dorletro.focustoresaojie.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.DisplayUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择控件
 *
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener {
    private DatePicker datePicker;
    private AlertDialog alertDialog;
    private Activity activity;

    private String dateTime;
    private String initDateTime;
    private int dateStatus;
    private String compareDate;

    private Button mBtnTitle;
    private Button mBtnFinish;

    /**
     * 日期时间弹出选择框构造函数
     *
     * @param activity     ：调用的父activity
     * @param initDateTime 初始日期，YYYY年mm月dd日 格式
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();

        // With no initial text the picker starts at today, and initDateTime is filled with today
        // in 年月日 form with an unpadded month and day; 1 is added because Calendar.MONTH counts
        // from zero.
        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
        } else {
            calendar = getYearMonthDay(initDateTime);
        }

        // Passing this as the listener routes each later change through onDateChanged().
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                this);
    }

    /**
     * 弹出日期时间选择框方法
     *
     * @param inputDate 为需要设置的日期时间文本编辑框
     * @param status    0，可以随便选择；1、2，只能选择compareeStr当天及之后；3，只能选择compareeStr当天及之前
     * @param compareeStr 用于比较的日期字符串
     */
    @SuppressLint("InflateParams")
    public AlertDialog dateTimePicKDialog(final TextView inputDate, int status, String compareeStr) {
        LinearLayout dateTimeLayout = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.view_date_time_pickdialog,
                        null);

        //记录状态位
        this.dateStatus = status;

        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        mBtnTitle = (Button) dateTimeLayout.findViewById(R.id.btn_pickdialog_title);
        mBtnFinish = (Button) dateTimeLayout.findViewById(R.id.btn_date_finish);

        //阻止子控件获取焦点，避免弹出软键盘
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // The finish button keeps only the text before the first space of dateTime, which drops
        // the weekday added in onDateChanged(), then closes the dialog.
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对话框的显示文本
                inputDate.setText(dateTime.split(" ")[0]);
                alertDialog.dismiss();
            }
        });


        //给对比时间赋值
        this.compareDate = compareeStr;

        // Must run after datePicker is looked up, since it seeds that picker from initDateTime.
        init(datePicker);

        alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.show();
        alertDialog.setContentView(dateTimeLayout);
        alertDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        lp.width = (int) (DisplayUtils.getScreenWidthPixels(activity) * 0.8);
        alertDialog.getWindow().setAttributes(lp);

        // Runs the check once for the starting date so dateTime, the title text and the
        // finish-button state exist before any user change; the zero arguments are ignored because
        // onDateChanged() reads the picker directly.
        onDateChanged(null, 0, 0, 0);

        return alertDialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


        Calendar calendar = Calendar.getInstance();
        // Reads the picker itself rather than the callback arguments, which is what makes the
        // manual call with zeros work; only year, month and day are set, the time of day stays at
        // now.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // The E in the pattern adds the weekday name after a space, and that form is shown in the
        // title button.
        dateTime = DateUtils.parse(calendar.getTime(), "yyyy年MM月dd日 E");
        //设置日期
        mBtnTitle.setText(dateTime);

        //字符串时间转换成data格式
        Date comDate = DateUtils.parse(compareDate, "yyyy年MM月dd日");
        // Both values are reduced to a day with no time, so the comparisons below work per
        // calendar day; compareDate has to follow the yyyy年MM月dd日 pattern.
        Date selectDate = DateUtils.parse(dateTime, "yyyy年MM月dd日 E");

        // Status 0 allows any date; 1 and 2 both reject days before compareDate; 3 rejects days
        // after it. The same day passes in every case because after() and before() are strict. A
        // rejected day shows a toast and makes the finish button unclickable until a valid day is
        // picked.
        switch (dateStatus) {
            case 0:
                mBtnFinish.setClickable(true);
                break;
            case 1:
                if (comDate.after(selectDate)) {
                    ToastUtils.showToast(activity, "只能选择" + compareDate + "之后的日期", Toast.LENGTH_SHORT);
                    mBtnFinish.setClickable(false);
                } else {
                    mBtnFinish.setClickable(true);
                }
                break;
            case 2:
                if (comDate.after(selectDate)) {
                    ToastUtils.showToast(activity, "只能选择" + compareDate + "之后的日期", Toast.LENGTH_SHORT);
                    mBtnFinish.setClickable(false);
                } else {
                    mBtnFinish.setClickable(true);
                }
                break;
            case 3:
                if (comDate.before(selectDate)) {
                    ToastUtils.showToast(activity, "只能选择" + compareDate + "之前的日期", Toast.LENGTH_SHORT);
                    mBtnFinish.setClickable(false);
                } else {
                    mBtnFinish.setClickable(true);
                }
                break;
            default:
                break;
        }

    }

    /***
     * 将字符串转换成Calendar格式
     *
     * @param initDateTime 需要转换的字符串
     * @return Calendar格式
     */
    private Calendar getYearMonthDay(String initDateTime) {

        Calendar calendar = Calendar.getInstance();

        // 将初始日期拆分成年月日
        String[] date = DateUtils.parse(DateUtils.parse(initDateTime, "yyyy年MM月dd日"), "yyyy-MM-dd").split("-");
        // initDateTime is parsed as yyyy年MM月dd日, reformatted as yyyy-MM-dd and split on '-'; the
        // month is lowered by one for Calendar, e.g. 03 becomes 2.
        calendar.set(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));

        return calendar;
    }

}
