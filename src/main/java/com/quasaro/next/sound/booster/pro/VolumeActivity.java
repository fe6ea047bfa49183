/*
 * Lets the user choose one of five audio streams (ring, music, alarm, system, voice call), raises
 * it to its maximum and binds one SeekBar to it so that dragging sets that stream's level. It also
 * shows a banner ad and an interstitial ad. onCreate records the starting level of all five
 * streams, and onStop writes them back. Each click pushes a stream to full volume and then calls
 * initBar, which moves the bar's listener to that stream and records it in barStream. onKeyDown
 * uses barStream to keep the bar in line with the hardware volume keys.
 */
package com.quasaro.next.sound.booster.pro;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity is the click listener for all five stream buttons and tells them apart by view id
 * in onClick.
 */
public class VolumeActivity extends Activity implements View.OnClickListener  {

    ImageView btn_Ring,btn_Music,btn_Alarm,btn_System,btn_Voice,Seek_Img;
    TextView seek_Txt;
    /**
     * Each ads() call replaces this with a new, still-loading instance, and displayInterstitial
     * shows whichever instance the previous call left here.
     */
    InterstitialAd interstitial;

    AudioManager mgr = null;
    private static final String  AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;

    private boolean isChangeRing = false;
    private boolean isChangeMusic = false;
    private boolean isChangeAlarm = false;
    private boolean isChangeSystem = false;
    private boolean isChangeCall = false;

    /**
     * These are captured once in onCreate and written back in onStop, so a stop and restart
     * without re-creation restores the first values again.
     */
    int ringOrigionalVolume;
    int musicOrigionalVolume;
    int systemOrigionalVolume;
    int alarmOrigionalVolume;
    int callOrigionalVolume;

    /**
     * One bar serves every stream, and initBar swaps its max, progress and listener.
     */
    private SeekBar volumeBar;
    // The stream that initBar last bound to the bar; ring until a button is pressed.
    private int barStream = AudioManager.STREAM_RING;

    /**
     * Both this and mgr come from AUDIO_SERVICE: initBar and its listener use mgr, and the other
     * methods use amanager.
     */
    private AudioManager amanager;


    /**
     * ads() runs here before any click can happen, because displayInterstitial dereferences the
     * interstitial field without a null check.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // adview
        ads();

        // The banner is built in code and added to the admob container rather than declared in the
        // layout.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout1 = findViewById(R.id.admob );
        layout1.addView(adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();

        adView.loadAd(adRequest1);

        btn_Ring = findViewById(R.id.but_Ring);
        btn_Music = findViewById(R.id.but_Music);
        btn_Alarm = findViewById(R.id.but_Alarm);
        btn_System = findViewById(R.id.but_System);
        btn_Voice = findViewById(R.id.but_Voice);
        seek_Txt = findViewById(R.id.seek_Text);
        Seek_Img = findViewById(R.id.icn_Image);

        btn_Ring.setOnClickListener(this);
        btn_Music.setOnClickListener(this);
        btn_Alarm.setOnClickListener(this);
        btn_System.setOnClickListener(this);
        btn_Voice.setOnClickListener(this);



        volumeBar = findViewById(R.id.sb_volumebar);


        amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mgr = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Remember the starting volumes so they can be restored in onStop()
        ringOrigionalVolume = amanager.getStreamVolume(AudioManager.STREAM_RING);
        musicOrigionalVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarmOrigionalVolume = amanager.getStreamVolume(AudioManager.STREAM_ALARM);
        systemOrigionalVolume = amanager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        callOrigionalVolume = amanager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP )
        {

            // This reads the stream that initBar last bound, so its listener writes back that
            // stream's own level. Before any button is pressed no listener is set, so only the
            // bar's position moves.
            volumeBar.setProgress(amanager.getStreamVolume(barStream));

        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Every case follows the same order: show the ad loaded earlier, start loading the next one,
     * set the stream to its maximum with flags 0 (no UI and no sound), then bind the bar. Because
     * the volume is set before initBar reads it, the bar opens at its right end, so a stream with
     * maximum 7 gives max 7 and progress 7.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.but_Ring:
                displayInterstitial();
                ads();
                amanager.setStreamVolume(AudioManager.STREAM_RING, amanager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                initBar(volumeBar, AudioManager.STREAM_RING);
                seek_Txt.setText("Slid the bar to boost the Ring voluume");
                Seek_Img.setBackgroundResource(R.drawable.icnring);
                // Nothing in this class resets a button's background, so a pressed button keeps
                // its second drawable.
                btn_Ring.setBackgroundResource(R.drawable.ringtwo);


                break;
            case R.id.but_Music:
                displayInterstitial();
                ads();
                amanager.setStreamVolume(AudioManager.STREAM_MUSIC, amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                initBar(volumeBar,AudioManager.STREAM_MUSIC);
                seek_Txt.setText("Slid the bar to boost the Music voluume");
                Seek_Img.setBackgroundResource(R.drawable.icnmusic);
                btn_Music.setBackgroundResource(R.drawable.musictwo);
                break;
            case R.id.but_Alarm:
                displayInterstitial();
                ads();
                amanager.setStreamVolume(AudioManager.STREAM_ALARM, amanager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                initBar(volumeBar,AudioManager.STREAM_ALARM);
                seek_Txt.setText("Slid the bar to boost the Alarm voluume");
                Seek_Img.setBackgroundResource(R.drawable.icnalarm);
                btn_Alarm.setBackgroundResource(R.drawable.alarmtwo);
                break;
            case R.id.but_System:
                displayInterstitial();
                ads();
                amanager.setStreamVolume(AudioManager.STREAM_SYSTEM, amanager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
                initBar(volumeBar, AudioManager.STREAM_SYSTEM);
                seek_Txt.setText("Slid the bar to boost the System voluume");
                Seek_Img.setBackgroundResource(R.drawable.icnsystem);
                btn_System.setBackgroundResource(R.drawable.systemtwo);
                break;
            case R.id.but_Voice:
                displayInterstitial();
                ads();
                amanager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, amanager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                initBar(volumeBar, AudioManager.STREAM_VOICE_CALL);
                seek_Txt.setText("Slid the bar to boost the Call voluume");
                Seek_Img.setBackgroundResource(R.drawable.icncall);
                btn_Voice.setBackgroundResource(R.drawable.calltwo);
                break;
        }
    }

    /**
     * setMax runs before setProgress because progress is clamped to the current max. Switching
     * from a stream with max 7 to one at 15 of 15 would otherwise leave the bar at 7.
     */
    private void initBar(SeekBar bar, final int stream) {
        // The earlier listener is taken off first, so the new max and progress below are not
        // written into the previously chosen stream.
        bar.setOnSeekBarChangeListener(null);
        barStream = stream;
        bar.setMax(mgr.getStreamMaxVolume(stream));

        bar.setProgress(mgr.getStreamVolume(stream));

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {}

            public void onStartTrackingTouch(SeekBar seekBar) {}

            // fromUser is not checked, so calls to setProgress from code also set the volume.
            // FLAG_PLAY_SOUND plays a tone on each change.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mgr.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);
            }
        });
    }

    /**
     * This runs whenever the activity leaves the screen, so a boosted level lasts only while the
     * activity is visible. The five levels are written back with flags 0 before the superclass
     * call.
     */
    @Override
    protected void onStop() {

        amanager.setStreamVolume(AudioManager.STREAM_RING,ringOrigionalVolume, 0);
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC,musicOrigionalVolume, 0);
        amanager.setStreamVolume(AudioManager.STREAM_ALARM,alarmOrigionalVolume, 0);
        amanager.setStreamVolume(AudioManager.STREAM_SYSTEM,systemOrigionalVolume, 0);
        amanager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,callOrigionalVolume, 0);
        super.onStop();

    }

    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
        // If the ad has not finished loading, the click shows nothing and the ad is not shown
        // later for that click.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Each call creates a new interstitial and starts loading it. The old instance is no longer
     * referenced, so only the most recent load can be shown.
     */
    public void ads() {
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

        // Create ad request.
        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(interstitialRequest);
    }

}
