/* Stand-in for GiraffePlayer (not served by any registry): a video view that keeps the player state but plays nothing, so no info events are reported */
package tcking.github.com.giraffeplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private volatile int mCurrentState = STATE_IDLE;
    private Uri mUri;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mCurrentState = STATE_IDLE;
    }

    public void setAspectRatio(int aspectRatio) {
    }

    /**
     * The listener is dropped, so onInfo never fires, whereas the real view keeps it and passes
     * player info events to it.
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
    }

    public void start() {
        if (mUri != null) {
            mCurrentState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void stopPlayback() {
        mUri = null;
        mCurrentState = STATE_IDLE;
    }
}
