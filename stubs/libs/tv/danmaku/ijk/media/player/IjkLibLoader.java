/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written for this project from its callers.
 * Only the type of IjkMediaPlayer.loadLibrariesOnce's parameter: there are no native libraries to load.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
