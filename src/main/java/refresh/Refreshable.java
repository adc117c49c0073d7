package refresh;

/**
 * A screen whose content can be loaded again on request.
 */
public interface Refreshable {

    void onRefresh();
}
