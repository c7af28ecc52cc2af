/*
 * Shows a six-character password field as six boxes with one black dot per typed character, and
 * passes the completed entry through PasswordEncryptor.encrypt to a listener. onTextChanged stores
 * the length and requests a redraw. onDraw then paints a white rectangle over the EditText's own
 * drawing, followed by the boxes and the dots. status 1 draws grey outlines, any other value draws
 * only a grey underline per box, and pwdSpacing sets the gap between boxes.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import kl.enjoy.com.rushan.util.PasswordEncryptor;

public class PwdEditText extends AppCompatEditText {

    private final int gapCount = 5;   //密码分割线的条数
    private final int pwdLength = 6;  //密码长度
    private int viewWidth, viewHeight;
    private Rect boxRect;
    private Paint blackPaint, borderPaint;
    private int textLength; //输入的密码长度
    public int pwdSpacing = 0;
    public int status = 1;

    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        // Five gaps separate six boxes. For example, width 600 and spacing 12 give (600 - 60) / 6
        // = 90, so boxes start at 0, 102, 204 and so on.
        int boxWidth = (viewWidth - pwdSpacing * gapCount) / pwdLength;
        for (int i = 0; i < pwdLength; i++) {
            int left = (boxWidth + pwdSpacing) * i;
            int right = left + boxWidth;
            int bottom = viewHeight - 2;
            boxRect = new Rect(left, 2, right, bottom);
            if (status == 1) {
                //绘制边框
                canvas.drawRect(boxRect, borderPaint);
            } else {
                // Restoring light grey after the white outline leaves the paint grey for the
                // underline and for the next box.
                borderPaint.setColor(Color.WHITE);
                canvas.drawRect(boxRect, borderPaint);
                borderPaint.setColor(Color.LTGRAY);
                canvas.drawLine(left, bottom, right, bottom, borderPaint);
            }
        }

        //绘制点
        for (int j = 0; j < textLength; j++) {
            // Each dot sits at its box's centre with a fixed 5 px radius; with the numbers above,
            // the second dot is at 12 + 90 + 45 = 147.
            canvas.drawCircle(pwdSpacing * j + boxWidth * j + boxWidth / 2, viewHeight / 2, 5, blackPaint);
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLength = text.toString().length();
        invalidate();
        // Fires each time the length becomes exactly six, with the encrypted text rather than the
        // typed one.
        if (textLength == pwdLength && onInputFinishListener != null) {
            onInputFinishListener.onInputFinish(PasswordEncryptor.encrypt(text.toString()));
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }

    public void setPWD_SPACING(int spacing) {
        this.pwdSpacing = spacing;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
