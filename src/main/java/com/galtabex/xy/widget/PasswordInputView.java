/*
 * Custom view that takes digits from a hardware key or a soft keyboard and draws them into
 * maxLength boxed cells. Key presses arrive through onKeyDown, and input-method text arrives
 * through the BaseInputConnection built in onCreateInputConnection. Both paths call add and
 * delete, which edit the shared StringBuilder and trigger a redraw. add also notifies the listener
 * when the length reaches maxLength. A tap focuses the view and asks the input method manager to
 * show the keyboard.
 */
package com.galtabex.xy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.galtabex.xy.R;

/**
 * 验证码输入框：按 pwv_maxLength 画出方框格子，已输入的字符明文显示。
 * 输满 pwv_maxLength 位时把验证码交给 InputListener。
 */
public class PasswordInputView extends View {

    private final int maxLength;
    private final int borderColor;
    private final int haveInputBorderColor;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final StringBuilder code = new StringBuilder();
    private InputListener inputListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);
        // Attribute defaults are 6 cells, gray borders, the border color again for filled cells, a
        // stroke of one density unit (1dp) and black digits.
        maxLength = a.getInt(R.styleable.PasswordInputView_pwv_maxLength, 6);
        borderColor = a.getColor(R.styleable.PasswordInputView_pwv_borderColor, Color.GRAY);
        haveInputBorderColor = a.getColor(R.styleable.PasswordInputView_pwv_haveInputBorderColor, borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.PasswordInputView_pwv_strokeWidth, density));
        pwdPaint.setColor(a.getColor(R.styleable.PasswordInputView_pwv_pwdColor, Color.BLACK));
        pwdPaint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
        // Must be focusable in touch mode so that requestFocus in onTouchEvent succeeds and key
        // events reach this view.
        setFocusableInTouchMode(true);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets each rectangle by half the stroke width, because the border is drawn centred on
        // the edge; this keeps it inside both the cell and the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // Splits the width evenly; for example, a 300 px view with 6 cells gives 50 px per cell.
        float cellWidth = (float) getWidth() / maxLength;
        float height = getHeight();
        // Digits are drawn at half the view height.
        pwdPaint.setTextSize(height / 2);
        for (int i = 0; i < maxLength; i++) {
            float left = i * cellWidth;
            // Cells that already hold a digit use haveInputBorderColor, and empty cells use
            // borderColor.
            borderPaint.setColor(i < code.length() ? haveInputBorderColor : borderColor);
            rect.set(left + half, half, left + cellWidth - half, height - half);
            canvas.drawRect(rect, borderPaint);
            if (i >= code.length()) {
                continue;
            }
            // Centres the text vertically. Ascent is negative, so with ascent -30 and descent 8 in
            // a 100 px view the baseline is 50 - (-22)/2 = 61.
            float baseline = height / 2 - (pwdPaint.descent() + pwdPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(code.charAt(i)), left + cellWidth / 2, baseline, pwdPaint);
        }
    }

    /**
     * 输入一个字符，输满时回调
     */
    private void add(char c) {
        // Input after the code is full is ignored, so the listener fires once per fill unless
        // digits are deleted and typed again.
        if (code.length() >= maxLength) {
            return;
        }
        code.append(c);
        invalidate();
        // Fires only for the character that brings the length to exactly maxLength.
        if (code.length() == maxLength && inputListener != null) {
            inputListener.onInputComplete(code.toString());
        }
    }

    /**
     * 删除最后一个字符
     */
    private void delete() {
        if (code.length() > 0) {
            code.deleteCharAt(code.length() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Maps KEYCODE_0..KEYCODE_9 to '0'..'9' by offset; for example, KEYCODE_7 is 7 past
            // KEYCODE_0, which gives '7'.
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        // Any other key, such as back, falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击时弹出键盘
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, 0);
        }
        // Always consumes the event so that the whole tap sequence stays with this view.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the framework that this view accepts text, so an input method can connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Passing false makes this a plain, non-full-editor connection; its commit and delete
        // calls are redirected into add and delete.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Adds each committed character in turn, so committing "123" fills three cells,
                // stopping once maxLength is reached.
                for (int i = 0; i < text.length(); i++) {
                    add(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Removes one trailing character for each character requested before the cursor;
                // afterLength is not used, because input only ever grows at the end.
                for (int i = 0; i < beforeLength; i++) {
                    delete();
                }
                return true;
            }
        };
    }

    public interface InputListener {
        /**
         * @param code 输满 pwv_maxLength 位的验证码
         */
        void onInputComplete(String code);
    }
}
