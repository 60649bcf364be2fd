/*
 * Static helpers that build, show and return common dialogs: a progress dialog, an image-source
 * picker, single- and multi-choice lists, the address picker and a cancel/confirm prompt. Button
 * and item taps go to the listener the caller passes in, and for the choice lists that listener
 * receives the chosen positions. The returned dialogs are already showing, so callers keep them
 * only to dismiss or query them later.
 */
package com.dorletro.focustoresaojie.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.util.DisplayUtils;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.xml.ProvinceModel;
import com.dorletro.focustoresaojie.xml.XmlUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * 弹出等待框
     *
     * @param context           上下文
     * @param progressStyleType 风格模式
     * @param cancelable        是否能够取消
     * @param title             标题
     * @param message           内容
     */
    public static ProgressDialog showProgressDialog(Context context, int progressStyleType, boolean cancelable,
                                                    String title, String message) {
        // A null title or message is skipped rather than set; the dialog is shown before it is
        // returned, so the caller has to dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(progressStyleType);
        progressDialog.setCancelable(cancelable);

        if (title != null) {
            progressDialog.setTitle(title);
        }

        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 显示选择图片的弹框
     */
    public static void showImagePickDialog(final Activity activity, final int index) {
        // index passes through unchanged to the ImageUtils pick call for whichever source is
        // tapped.
        ImageChoosePopupDialog mDialog = new ImageChoosePopupDialog(activity);
        mDialog.setItemClickListener(new ImageChoosePopupDialog.ItemClickListener() {
            @Override
            public void onClick(View v, ImageChoosePopupDialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before the picker starts; taps on other views only
                // dismiss it.
                switch (v.getId()) {
                    case R.id.btn_from_album:
                        ImageUtils.pickImageFromAlbum(activity, index);
                        break;
                    case R.id.btn_from_camera:
                        ImageUtils.pickImageFromCamera(activity, index);
                        break;
                }
            }
        });
        mDialog.show();
    }

    /**
     * 用alert弹出单项选择框
     */
    public static <T> AlertDialog showSingleChooseDialog(Context context, List<T> content, int checkedItem,
                                                         int cancelTextId,
                                                         final SingleChooseDialogListener singleChooseDialogListener) {
        // Items show each element's toString in list order, and checkedItem marks the preselected
        // position, with -1 for none as AlertDialog defines.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        // With null content only the cancel button is shown.
        if (content != null) {
            String[] contentArray = new String[content.size()];
            int i = 0;
            for (T aContent : content) {
                contentArray[i] = aContent.toString();
                i++;
            }
            // Choosing an item reports its position and closes the dialog at once, with no confirm
            // step.
            builder.setSingleChoiceItems(contentArray, checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    singleChooseDialogListener.onItemClick(which);
                    dialog.dismiss();
                }
            });
        }
        builder.setNegativeButton(cancelTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                singleChooseDialogListener.onCancelClick();
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The size is applied after show; each side is three quarters of the screen, so 1080 x
        // 1920 gives 810 x 1440, with integer division dropping any fraction.
        int width = DisplayUtils.getScreenWidthPixels(context);
        int height = DisplayUtils.getScreenHeightPixels(context);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width * 3 / 4;
        params.height = height * 3 / 4;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * 多选框弹出框
     */
    public static AlertDialog showMultiChooseDialog(Context context, int titleId, List<String> content,
                                                    int[] checkedItems, int positiveTextId, int negativeTextId,
                                                    final MultiChooseDialogListener multiChooseDialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        builder.setTitle(titleId);
        //选择的项目列表
        final List<Integer> selectedList = new ArrayList<>();

        // When content is null, checkedItems is not read and the dialog has only its two buttons.
        if (content != null) {
            String[] contentArray = content.toArray(new String[content.size()]);

            boolean[] checkedItemsArray = new boolean[contentArray.length];

            for (int i = 0; i < checkedItemsArray.length; i++) {
                checkedItemsArray[i] = false;
            }

            for (int checkedItem : checkedItems) {
                // Out-of-range positions are skipped: with 5 items and checkedItems {1, 7, -1},
                // only item 1 starts checked and selectedList starts as [1]. checkedItems must not
                // be null when content is given.
                if (checkedItem < checkedItemsArray.length && checkedItem >= 0) {
                    checkedItemsArray[checkedItem] = true;
                    selectedList.add(checkedItem);
                }
            }

            // selectedList keeps positions in the order they were checked, not sorted.
            builder.setMultiChoiceItems(contentArray, checkedItemsArray, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (isChecked) {
                        selectedList.add(which);
                    } else {
                        // Integer.valueOf makes this remove the value which, not the element at
                        // index which.
                        selectedList.remove(Integer.valueOf(which));
                    }
                }
            });
        }

        builder.setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener gets the live list, which is cleared right after the callback
                // returns, so anything it keeps has to be copied first.
                multiChooseDialogListener.onPositiveClick(selectedList);
                selectedList.clear();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                multiChooseDialogListener.onNegativeClick();
                selectedList.clear();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 弹出省市区选择框
     *
     * @param listener   回调接口
     * @return 用于dialog消失等操作
     */
    public static AddressPickDialog showAddressPickDialog(Context context, int titleResId,
                                                          final BaseDialogListener listener, String defaultProvince, String defaultCity, String defaultDistrict) {
        // The province data is parsed afresh from the context on every call.
        List<ProvinceModel> provinceModelList = XmlUtils.parseProvinceXml(context);
        final AddressPickDialog dialog = new AddressPickDialog(context, provinceModelList);
            // The buttons only call the listener, which receives the dialog and must dismiss or
            // clear it itself.
            dialog.setAddressPicker(defaultProvince, defaultCity, defaultDistrict)
                    .setTitle(context.getResources().getString(titleResId))
                    .setNegativeButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onNegativeButtonClick(dialog);
                        }
                    })
                    .setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPositiveButtonClick(dialog);
                        }
                    });
        dialog.show();
        return dialog;
    }



    /**
     * 弹出提示确定取消框
     */
    public static AlertDialog showDialog(Context context, String content, final BaseDialogListener listener) {
        // Uses the default dialog theme, unlike the helpers above, with fixed cancel and confirm
        // labels.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener runs before the dialog closes; the cast holds because the builder
                // creates an AlertDialog, which is a Dialog.
                listener.onNegativeButtonClick((Dialog) dialog);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButtonClick((Dialog) dialog);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


}
