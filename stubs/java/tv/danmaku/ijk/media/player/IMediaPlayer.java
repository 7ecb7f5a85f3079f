/* Stand-in for ijkplayer (not served by any registry): player interface seen by the info listener */
package tv.danmaku.ijk.media.player;

/**
 * Keeps only the two size getters.
 */
public interface IMediaPlayer {
    int getVideoWidth();

    int getVideoHeight();

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
