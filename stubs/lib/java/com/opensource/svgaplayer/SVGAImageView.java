// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no package registry serves: only
// what the app's layouts and bindings use. It shows the image set on it; SVGA files are not played.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view an SVGA animation plays in. Here it is a plain ImageView.
 */
public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
