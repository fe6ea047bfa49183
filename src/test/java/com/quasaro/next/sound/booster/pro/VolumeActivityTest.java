/*
 * Checks VolumeActivity against Robolectric's AudioManager: the banner slot, the per-stream
 * buttons, the seek bar, the volume keys and restoring levels on stop. Each test gets a fresh
 * controller, calls open to run setup and find the bar, drives the screen with tap, and reads
 * stream levels straight from the AudioManager. Tests that preset levels do so before open, so the
 * activity sees them when it is created.
 */
package com.quasaro.next.sound.booster.pro;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {
    /**
     * The order here fixes what levels returns, so stopPutsEveryStreamBack can expect 1 to 5 by
     * position.
     */
    static final int[] STREAMS = {STREAM_RING, STREAM_MUSIC, STREAM_ALARM, STREAM_SYSTEM, STREAM_VOICE_CALL};

    final ActivityController<VolumeActivity> controller = Robolectric.buildActivity(VolumeActivity.class);
    /**
     * The activity exists before setup runs, so its AudioManager can be read and changed before
     * the activity uses it; opensWithTheBannerInItsSlot checks the activity keeps this same
     * instance in mgr.
     */
    final VolumeActivity activity = controller.get();
    final AudioManager audio = activity.getSystemService(AudioManager.class);
    SeekBar bar;

    void open() {
        controller.setup();
        bar = activity.findViewById(R.id.sb_volumebar);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    int[] levels() {
        int[] levels = new int[STREAMS.length];
        for (int k = 0; k < STREAMS.length; k++) levels[k] = audio.getStreamVolume(STREAMS[k]);
        return levels;
    }

    @Test
    public void opensWithTheBannerInItsSlot() {
        open();
        assertSame(audio, activity.mgr);
        assertTrue(((ViewGroup) activity.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachButtonBoostsItsStream() {
        open();
        int[] ids = {R.id.but_Music, R.id.but_Ring, R.id.but_Alarm, R.id.but_System, R.id.but_Voice};
        int[] streams = {STREAM_MUSIC, STREAM_RING, STREAM_ALARM, STREAM_SYSTEM, STREAM_VOICE_CALL};
        int[] images = {R.drawable.musictwo, R.drawable.ringtwo, R.drawable.alarmtwo, R.drawable.systemtwo, R.drawable.calltwo};
        String[] names = {"Music", "Ring", "Alarm", "System", "Call"};
        for (int k = 0; k < ids.length; k++) {
            // Starting each stream at 1 makes the jump visible: a tap must raise that stream to
            // its maximum, size the bar to it and fill the bar.
            audio.setStreamVolume(streams[k], 1, 0);
            tap(ids[k]);
            int max = audio.getStreamMaxVolume(streams[k]);
            assertEquals(max, audio.getStreamVolume(streams[k]));
            assertEquals(max, bar.getMax());
            assertEquals(max, bar.getProgress());
            assertEquals("Slid the bar to boost the " + names[k] + " voluume",
                    ((TextView) activity.findViewById(R.id.seek_Text)).getText().toString());
            assertEquals(images[k], shadowOf(activity.findViewById(ids[k]).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void barMovesOnlyTheLastChosenStream() {
        open();
        tap(R.id.but_Music);
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
        // After switching to Alarm, moving the bar must leave the Music level of 3 untouched.
        tap(R.id.but_Alarm);
        bar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(STREAM_ALARM));
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void volumeKeysMoveTheBarToTheChosenStreamLevel() {
        audio.setStreamVolume(STREAM_RING, 2, 0);
        open();
        int[] before = levels();
        // Before any button is chosen, volume up returns false and changes no stream, and the bar
        // shows the ring level of 2 set before open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(2, bar.getProgress());
        assertArrayEquals(before, levels());
        tap(R.id.but_Music);
        bar.setProgress(4);
        before = levels();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, bar.getProgress());
        assertArrayEquals(before, levels());
    }

    @Test
    public void stopPutsEveryStreamBack() {
        // Stream k gets level k + 1, so after every button boosts its stream, pausing and stopping
        // must give back exactly 1 to 5.
        for (int k = 0; k < STREAMS.length; k++) audio.setStreamVolume(STREAMS[k], k + 1, 0);
        open();
        for (int id : new int[] {R.id.but_Ring, R.id.but_Music, R.id.but_Alarm, R.id.but_System, R.id.but_Voice}) tap(id);
        controller.pause().stop();
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, levels());
    }

    @Test
    public void aLargerMaxLeavesTheBarFull() {
        open();
        // Ring is tapped first, so the bar's maximum must grow, not stay, when Music's maximum of
        // 15 follows, and progress must end at that full value.
        tap(R.id.but_Ring);
        tap(R.id.but_Music);
        assertEquals(15, bar.getMax());
        assertEquals(15, bar.getProgress());
    }
}
