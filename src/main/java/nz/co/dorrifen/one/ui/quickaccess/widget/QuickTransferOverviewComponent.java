/*
 * Component contract that fills the injected fields of a QuickTransferOverview.
 */
package nz.co.dorrifen.one.ui.quickaccess.widget;

public interface QuickTransferOverviewComponent{
    void injectQuickTransferOverview(QuickTransferOverview  quickTransferOverview);

}
