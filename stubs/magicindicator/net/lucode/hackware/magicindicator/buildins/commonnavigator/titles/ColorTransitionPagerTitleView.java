// Stands in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView whose colour
// blends from normal to selected as its page scrolls into view, and back as it leaves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectionFraction(float fraction) {
        setTextColor(Color.argb(
                blend(Color.alpha(normalColor), Color.alpha(selectedColor), fraction),
                blend(Color.red(normalColor), Color.red(selectedColor), fraction),
                blend(Color.green(normalColor), Color.green(selectedColor), fraction),
                blend(Color.blue(normalColor), Color.blue(selectedColor), fraction)));
    }

    private static int blend(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
