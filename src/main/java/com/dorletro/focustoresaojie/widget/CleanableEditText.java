package com.dorletro.focustoresaojie.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击图标清空内容
 */
public class CleanableEditText extends EditText {

    /**
     * Whether the last tap hit the clear icon. It is set before the click is delivered, so a
     * click listener can tell a clear from a plain tap.
     */
    public static boolean isClean;

    private Drawable mClearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's drawableRight is the icon if given, else the system delete icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the icon exists.
        if (mClearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isClean = getCompoundDrawables()[2] != null
                    && event.getX() >= getWidth() - getTotalPaddingRight();
            if (isClean) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
