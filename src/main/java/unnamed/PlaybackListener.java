/*
 * Callback contract for playback events: audio finished, playback complete, playback error and
 * ready to display.
 */
package unnamed;

public interface PlaybackListener {

    void onAudioFinished();

    void onPlaybackComplete();

    void onPlaybackError();

    void onReadyToDisplay();
}
