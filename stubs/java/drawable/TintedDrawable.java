// Stand-in for the welveza library's tinted icon: the drawable in one colour, at the given size when there is one.
package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class TintedDrawable extends DrawableWrapper {
    public final Drawable drawable;
    private final int size;

    public TintedDrawable(Drawable drawable, int color, int size) {
        super(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable.mutate());
        this.drawable = drawable;
        this.size = size;
        setTint(color);
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        return size > 0 ? size : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return size > 0 ? size : super.getIntrinsicHeight();
    }
}
