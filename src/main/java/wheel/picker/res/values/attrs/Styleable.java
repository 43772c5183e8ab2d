package wheel.picker.res.values.attrs;

import com.cloud.cat.gaming.world.R;

/**
 * Attribute sets of the picker views. An index into an array is the position LoopView reads.
 */
public final class Styleable {

    /**
     * 0 canLoop, 1 innerTextColor, 2 visibleItems, 3 initPosition, 4 outerTextColor, 5 textSize,
     * 6 centerTextColor.
     */
    public static final int[] LoopView = {
            R.attr.loopview_canLoop,
            R.attr.loopview_innerTextColor,
            R.attr.loopview_visibleItems,
            R.attr.loopview_initPosition,
            R.attr.loopview_outerTextColor,
            R.attr.loopview_textSize,
            R.attr.loopview_centerTextColor
    };

    private Styleable() {
    }
}
