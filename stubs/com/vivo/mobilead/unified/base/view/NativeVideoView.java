/*
 * Stand-in for the phone maker's native video view; it is not that SDK and plays nothing. It
 * shows a dark frame, and start() tells its media listener onVideoStart once playback would begin.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {

    private MediaListener mediaListener;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void start() {
        post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }
}
