// Stand-in for the welveza library's list scroll helper: a touch on a flinging list stops it without picking an item.
package helpers;

import android.view.MotionEvent;
import android.widget.AbsListView;

public class ListScrollHelper {

    public interface Host {
        void smoothScrollBy(int distance, int duration);
    }

    private final Host host;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public ListScrollHelper(Host host) {
        this.host = host;
    }

    public boolean handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            host.smoothScrollBy(0, 0);
            return true;
        }
        return false;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }
}
