/*
 * Stand-in for android.support.v7.media.MediaControlIntent of the support library's
 * mediarouter-v7, which no reachable registry serves. Only the constant MainActivity uses.
 */
package android.support.v7.media;

public final class MediaControlIntent {

    public static final String CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK";

    private MediaControlIntent() {
    }
}
