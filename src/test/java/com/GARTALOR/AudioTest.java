/*
 * Checks the call audio path with Robolectric's audio shadows. A fake microphone feeds a known
 * byte sequence and a listener records what the speaker plays. The test then requires the playback
 * to be that same sequence while the call is connected, and requires both recorder and player to
 * stop once the call ends.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.support.v4.app.FragmentActivity;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

public class AudioTest extends AppTest {

    /**
     * Waits at most 40 × 100 ms, about four seconds, and returns quietly on timeout so the
     * following assertion reports the failure.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void connectedCallLoopsTheMicrophoneBackToTheSpeakerUntilItEnds() throws Exception {
        // A one-element array, so the source lambda can advance the counter between reads.
        int[] sample = {0};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Bytes cycle through 1..100, each one the previous value % 100 + 1: 57 is
                    // followed by 58, and 100 by 1.
                    data[offset + i] = (byte) (sample[0]++ % 100 + 1);
                }
                return size;
            }
        });
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            // The listener runs on the audio thread while the test reads from its own thread, so
            // both sides lock the same stream.
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        });
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        DialpadFragment.contactNumber.setText("5550005");
        press(activity, R.id.call_button);
        // Two polls: the first reaches ringing and the second connected, as CallTest shows.
        poll();
        poll();
        QAudioHandler audio = QAudioHandler.getInstance(null);
        waitFor(() -> played.size() > 4000);
        assertFalse(audio.iPaused);
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, audio.iAudioRecorder.getRecordingState());
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, audio.iAudioPlayer.getPlayState());
        byte[] bytes;
        synchronized (played) {
            bytes = played.toByteArray();
        }
        assertTrue(bytes.length > 4000);
        for (int i = 1; i < 4000; i++) {
            // Any dropped, repeated or reordered chunk in the first 4000 bytes breaks the +1
            // cycle.
            assertEquals(bytes[i - 1] % 100 + 1, bytes[i]);
        }

        DialpadFragment dialpad = dialpad(activity);
        dialpad.SetBluetoothSpeaker(true);
        assertTrue(dialpad.IsBluetoothSpeaker());
        dialpad.SetBluetoothSpeaker(false);
        assertFalse(dialpad.IsBluetoothSpeaker());

        DialpadFragment.EndCall();
        poll();
        // Recorder and player stop asynchronously after the call ends, so the test waits for both
        // before asserting.
        waitFor(() -> audio.iAudioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED
                && audio.iAudioPlayer.getPlayState() == AudioTrack.PLAYSTATE_STOPPED);
        assertTrue(audio.iPaused);
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, audio.iAudioRecorder.getRecordingState());
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, audio.iAudioPlayer.getPlayState());
    }
}
