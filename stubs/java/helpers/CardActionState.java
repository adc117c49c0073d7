// Stand-in for the welveza library's text view helper: a single-line text with a minTextSize shrinks to fit its width.
package helpers;

import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import resources.Styleable;

public class CardActionState {
    private final TextView view;
    private final float minTextSize;
    private float textSize;
    private boolean singleLine;
    private boolean fitting;

    public CardActionState(TextView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.view = view;
        TypedArray typed = view.getContext().obtainStyledAttributes(attrs, Styleable.TextStyle, defStyleAttr, defStyleRes);
        minTextSize = typed.getDimension(Styleable.TextStyle_minTextSize, 0);
        typed.recycle();
        textSize = view.getTextSize();
    }

    public void sizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    public void textChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fit();
    }

    public void refreshSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        fit();
    }

    private void fit() {
        if (fitting || !singleLine || minTextSize <= 0) return;
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        if (width <= 0) return;
        TextPaint paint = new TextPaint(view.getPaint());
        String text = view.getText().toString();
        float size = textSize;
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text) > width) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        fitting = true;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        fitting = false;
    }
}
