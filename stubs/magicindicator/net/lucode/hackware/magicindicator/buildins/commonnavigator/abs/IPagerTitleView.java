// Stands in for MagicIndicator's IPagerTitleView: a tab title told by its CommonNavigator whether
// it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected();

    void onDeselected();

    /** While the pager scrolls: how much of this title's page shows, 0 (none) to 1 (all). */
    void onSelectionFraction(float fraction);
}
