package mf.tingshu.xs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Focusable popup that fills the space below its anchor with the given view.
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(Context context, View contentView) {
        super(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height, shown below an anchor, the popup takes the space from the anchor down.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so key events such as back go to the popup while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
