// Stands in for MagicIndicator's CommonNavigatorAdapter: supplies a CommonNavigator with its titles
// and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of tab index; must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The mark under the selected title; must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
