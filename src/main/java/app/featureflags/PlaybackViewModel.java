/*
 * Keeps playback state in eight state flows (five Boolean flags, a message and two longs) and ties
 * release to the shared AppState media player. The flags start FALSE, message starts empty, and
 * duration and elapsed start at 0L. updateFinished, resetFlags and release each write several
 * flags in a row, and isActive reads loading and error.
 */
package app.featureflags;

import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;
import app.permissions.AppState;
import app.time.TimeFormatter;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class PlaybackViewModel extends ViewModel {
    public final MutableStateFlow playing;
    public final MutableStateFlow buffering;
    public final MutableStateFlow loading;
    public final MutableStateFlow error;
    public final MutableStateFlow finished;
    public final MutableStateFlow message;
    public final MutableStateFlow duration;
    public final MutableStateFlow elapsed;

    public PlaybackViewModel() {
        Object valueF= Boolean.FALSE;
        this.playing = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        this.buffering = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        this.loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        this.error = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        this.finished = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        this.message = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        Object valueL = 0L;
        this.duration = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.elapsed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
    }

    /**
     * Writes buffering, which isPlaying reads back; the playing flow is changed only by
     * updateFinished and release.
     */
    public final void setPlaying(boolean playing) {
        this.buffering.setValue(playing);
    }

    public final void setElapsedAdjusted(boolean withOffset) {
        // With the offset, elapsed gets TimeFormatter.now() plus 180, so a now() of 1000 stores
        // 1180; without it, elapsed goes back to 0L.
        Object value = withOffset ? TimeFormatter.now() + 180 : 0L;
        MutableStateFlow startFlow = this.elapsed;
        startFlow.getClass();
        startFlow.setValue(value);
    }

    /**
     * Clears loading, error and finished, and leaves playing and buffering as they are.
     */
    public final void resetFlags() {
        Object valueL = Boolean.FALSE;
        MutableStateFlow errorFlow = this.loading;
        errorFlow.getClass();
        errorFlow.setValue(valueL);

        errorFlow = this.error;
        errorFlow.getClass();
        errorFlow.setValue(valueL);

        errorFlow = this.finished;
        errorFlow.getClass();
        errorFlow.setValue(valueL);
    }

    public final boolean isActive() {
        // True while loading or error is TRUE; both start FALSE, so a fresh model reports false.
        return (Boolean)this.loading.getValue() || (Boolean)this.error.getValue();
    }

    /**
     * finished is cleared first, and playing and loading become TRUE only when loading and error
     * are both FALSE. A second call in a row changes nothing further, because loading is then
     * TRUE.
     */
    public final void updateFinished() {
        Object valueF = Boolean.FALSE;
        MutableStateFlow finishedFlow = this.finished;
        finishedFlow.getClass();
        finishedFlow.setValue(valueF);
        if (!(Boolean) this.loading.getValue()
                && !(Boolean) this.error.getValue()) {

            valueF = Boolean.TRUE;
            MutableStateFlow playingFlow = this.playing;
            playingFlow.getClass();
            playingFlow.setValue(valueF);

            playingFlow = this.loading;
            playingFlow.getClass();
            playingFlow.setValue(valueF);
        }

    }

    public final void release() {
        FilterViewModel vehicleViewModel = AppState.vehicleViewModel;
        // The check comes before any change, so a missing vehicle view model throws with every
        // flag and the player left as they were.
        if (vehicleViewModel == null) {
            throw new IllegalStateException("ViewModel not initialized!");
        } else {
            Object valueF = Boolean.FALSE;
            MutableStateFlow playingFlow = this.playing;
            playingFlow.getClass();
            playingFlow.setValue(valueF);

            playingFlow = this.buffering;
            playingFlow.getClass();
            playingFlow.setValue(valueF);

            playingFlow = this.loading;
            playingFlow.getClass();
            playingFlow.setValue(valueF);

            playingFlow = this.error;
            playingFlow.getClass();
            playingFlow.setValue(valueF);

            playingFlow = this.finished;
            playingFlow.getClass();
            playingFlow.setValue(valueF);


            // The player is stopped before it is released, and each null check rereads
            // AppState.mediaPlayer; afterwards the shared reference and currentSoundId are both
            // set to null.
            MediaPlayer mediaPlayer = AppState.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            mediaPlayer = AppState.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            AppState.mediaPlayer = null;
            AppState.currentSoundId = null;
            vehicleViewModel.reset();
        }
    }

    // meter:
    /** What [setPlaying] sets (the `buffering` flow), so that `isPlaying` reads as a property. */
    public final boolean isPlaying() {
        return Boolean.TRUE.equals(this.buffering.getValue());
    }
}
