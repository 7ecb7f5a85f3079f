/* Stand-in for ijkplayer (not served by any registry): there are no native libraries, so loading and profiling do nothing */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {
    private IjkMediaPlayer() {
    }

    /**
     * This stub ignores libLoader and loads nothing, unlike ijkplayer, which loads its native
     * libraries through it once.
     */
    public static synchronized void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
