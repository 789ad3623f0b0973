// Stands in for MagicIndicator's IPagerIndicator: the mark a CommonNavigator moves under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /** The titles' bounds, in the indicator's own coordinates, after each layout. */
    void onTitleBounds(List<Rect> bounds);

    /** The pager shows page position plus positionOffset of the next one. */
    void onPageScrolled(int position, float positionOffset);
}
