/*
 * A modal loading dialog that shows a looping animated image. The constructor does all the setup:
 * it inflates the dialog_progress layout, starts the progress animation on its image and turns off
 * cancelling by back key and outside touch. As a result the dialog goes away only through
 * closeMyProgersssDialog or dismiss. showMyProgersssDialog and closeMyProgersssDialog simply wrap
 * show and dismiss.
 */
package com.dorletro.focustoresaojie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorletro.focustoresaojie.R;

public class MyProgressDialog extends Dialog {

    private ImageView img;

    public MyProgressDialog(Context context) {
        super(context, R.style.progressDialog);
        View view = View.inflate(context, R.layout.dialog_progress,
                null);
        this.img = (ImageView) view.findViewById(R.id.pd_base);
        this.img.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.progress));
        setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    public void showMyProgersssDialog(){
        show();
    }

    public void closeMyProgersssDialog(){
        dismiss();
    }

}
