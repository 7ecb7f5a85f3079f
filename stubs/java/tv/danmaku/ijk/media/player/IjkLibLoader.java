/* Stand-in for ijkplayer (not served by any registry): loader of the native player libraries */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
