// Stand-in for the maker's remote-control SDK (not available here): the view that shows a remote screen.
package com.welsavex.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain container; the stand-in has no remote screen to draw. */
public class RemoteView extends FrameLayout {
    public RemoteView(Context context) {
        super(context);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
