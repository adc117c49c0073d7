package app.callback;

import android.widget.CompoundButton;

/**
 * A binding's checked-change listener: hands the change to its binding with the source id the
 * binding gave it.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeHandler {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final CheckedChangeHandler handler;
    private final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        handler.onCheckedChanged(sourceId, button, checked);
    }
}
