/*
 * Runs two-way 8 kHz, 16-bit mono audio for a call. One instance, made through getInstance, starts
 * a control thread that opens a playback track and a recorder. That thread then spawns a Record
 * thread, which hands captured bytes to DialpadFragment.OnRecordJNI, and a Play thread, which
 * writes bytes from DialpadFragment.GetPlayBufferJNI to the track. EnableAudio posts pause or play
 * requests that each worker picks up on its next loop pass, and the two workers share the iPaused
 * flag. Stop clears iRunning; the worker loops then end, and the control thread stops and releases
 * both devices and restores normal audio mode.
 */
package com.GARTALOR;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.quarevex.DialpadFragment;

public class QAudioHandler implements Runnable{

	public static final int BUFFER_SIZE = 400;

	private static QAudioHandler audioplayer_new = null;

	boolean iRunning = false;
    /**
     * Starts true, so both workers idle in one-second sleeps until the first play request arrives.
     */
    boolean iPaused = true;
    final private int REQUEST_PAUSE = 1;
    final private int REQUEST_PLAY = 2;
    final private int REQUEST_NONE = 3;
    /**
     * iRequest is read by the Record thread and iPlayRequest by the Play thread; each thread
     * resets its own field to REQUEST_NONE after acting on it.
     */
    int iRequest = REQUEST_NONE;
    int iPlayRequest = REQUEST_NONE;
    public int iRecordedLength = 0;

    private AudioManager iAudioManager = null;
    private Context iContext = null;

    AudioTrack iAudioPlayer=null;
    int playBufferSize;
    byte[] playBuffer;
    byte[] silentBuffer;

    AudioRecord iAudioRecorder=null;
    int recordBufferSize;
    byte[] recordBuffer;
    public static int iRecordCount = 0;

    public String iPlayTargetStr="";
    public String iRecordSourceStr="";

    int playerFlag=0;
    int recorderFlag=0;
    boolean recordThreadRunning=false;
    boolean playerThreadRunning=false;
    public static boolean isUpperVersion = false;//the version is upper than 3.0
    
    /**
     * The constructor itself starts the control thread, so every new instance opens its own
     * devices; getInstance keeps a single one.
     */
    public QAudioHandler(Context context) {
        iContext = context;
        iRunning = true;
        iPaused = true;
        new Thread(this).start();
    }

    /**
     * Creates the instance on the first call; later calls return it and ignore the context passed
     * in.
     */
    public static QAudioHandler getInstance(Context iContext)
    {
        if(audioplayer_new==null)
        {
            audioplayer_new=new QAudioHandler(iContext);
        }

        return audioplayer_new;
    }

    /**
     * Returns early when the request already matches the current state, that is enable true while
     * not paused or false while paused. Example: with iPaused true, EnableAudio(true) compares
     * true with false, so both request fields become REQUEST_PLAY.
     */
    public void EnableAudio(boolean enable) {
        if(enable == !iPaused)
            return;

        if(enable) {
            iRequest = iPlayRequest = REQUEST_PLAY;
        } else {
            iRequest = iPlayRequest = REQUEST_PAUSE;
        }

    }

    /**
     * iAudioManager is only set once the control thread has run, so before that this method and
     * the other speaker methods return false or do nothing.
     */
    public boolean IsBluetoothSpeaker() {
        if(iAudioManager==null)
            return false;
           
        boolean btsc = false;
        
        try {
        	btsc = iAudioManager.isBluetoothScoOn();
        } catch (Exception e) {
        	btsc = false;
        }
        
        return btsc;
    }

    public boolean IsLoudSpeaker() {
    	if(iAudioManager==null)
            return false;

    	boolean speaker = false;
    	
    	try {
    		speaker = iAudioManager.isSpeakerphoneOn();
    	} catch(Exception e) {
    		speaker = false;
    	}
    	
    	return speaker;
    }

    public void SetBluetoothSpeaker(boolean enable) {
        if(iAudioManager==null)
            return ;
        
        try {
        	iAudioManager.setBluetoothScoOn(enable);
        } catch(Exception e) {}
    }
    

    public void SetLoudSpeaker(boolean enable) {
        if(iAudioManager==null)
            return;
        
        try {
        	iAudioManager.setSpeakerphoneOn(enable);
        } catch (Exception e) {}
    }

    /**
     * Only clears the flag. Each worker notices it at its next pass, which can take about a second
     * while paused, and the control thread then releases the devices.
     */
    public void Stop() {
        iRunning = false;
    }

    @Override
    public void run() {
        // Runs this control thread at urgent audio priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        iAudioManager = (AudioManager)iContext.getSystemService(Context.AUDIO_SERVICE);
        // Candidates are tried in order and the first that gives an initialized AudioTrack is
        // kept; recorder sources are chosen the same way below. The string arrays give a label for
        // each choice, used for logging.
        int[] playTarget = new int[]{AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_MUSIC, AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM};
        int[] recordSource = new int[]{MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.VOICE_COMMUNICATION, MediaRecorder.AudioSource.VOICE_UPLINK, MediaRecorder.AudioSource.DEFAULT};
        String[] playTargetStr = new String[]{"AudioManager.STREAM_VOICE_CALL", "MediaRecorder.AudioSource.VOICE_DOWNLINK","AudioManager.STREAM_MUSIC","AudioManager.STREAM_SYSTEM"};
        String[] recordSourceStr = new String[]{"MediaRecorder.AudioSource.MIC", "MediaRecorder.AudioSource.VOICE_COMMUNICATION","MediaRecorder.AudioSource.VOICE_UPLINK","MediaRecorder.AudioSource.DEFAULT"};

        int play_target = -1;
        int index = 0;
        for(index = 0; index < playTarget.length; ++index) {
            try {
                play_target=playTarget[index];
                playBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
                Log.e("mmmm", "MMMM play_buf_unit_before:" + playBufferSize);
                // The track's own buffer is at least 3200 bytes, which is 100 ms at 8000 samples
                // per second and 2 bytes per sample.
                if(playBufferSize < 3200) playBufferSize = 3200;
                Log.e("mmmm", "MMMM play_buf_unit" + playBufferSize);
                iAudioPlayer = new AudioTrack(
                        play_target,
                        8000,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        playBufferSize,
                        AudioTrack.MODE_STREAM);
                // After construction the size is reused as the write chunk: 160 bytes, which is 80
                // samples or 10 ms.
                playBufferSize = 160;
                if(iAudioPlayer.getState()!=AudioTrack.STATE_UNINITIALIZED){
                    iPlayTargetStr = playTargetStr[index];
                    break;
                }

            } catch(Exception e) {}
        }
        int rec_target = -1;
        for(index = 0; index < recordSource.length; ++index) {
            try {
                rec_target=recordSource[index];
                recordBufferSize = AudioRecord.getMinBufferSize(8000, recordSource[index], AudioFormat.CHANNEL_CONFIGURATION_MONO);
                // Any minimum below 4096, 640 included, becomes 6144, and 4096 or more is kept.
                // For example 1280 gives 6144, and 8192 stays 8192.
                if(recordBufferSize == 640 || recordBufferSize < 4096) {
                    recordBufferSize = 3*2048;
                } else if(recordBufferSize == 4096) {
                    recordBufferSize = 1*recordBufferSize;
                }

                System.out.println("initializing audio recorder");
                iAudioRecorder = new AudioRecord(
                        rec_target,
                        8000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        recordBufferSize);
                if(iAudioRecorder.getState()!=AudioRecord.STATE_UNINITIALIZED){
                    iRecordSourceStr = recordSourceStr[index];
                    break;
                }

            } catch(Exception e) {}
        }

        Log.e("Recorder","qtel Recorder Target: "+iRecordSourceStr);
        // Buffers are sized from the final values: 160 bytes for play and silence, and the chosen
        // record size for capture.
        playBuffer = new byte[playBufferSize];
        recordBuffer = new byte[recordBufferSize];
        silentBuffer = new byte[playBufferSize];
        for(index = 0; index<playBufferSize; index++){
            playBuffer[index] = 0;
        }
        for(index = 0; index<recordBufferSize; index++){
            recordBuffer[index] = 0;
        }
        for(index = 0; index<playBufferSize; index++){
            silentBuffer[index] = 0;
        }

        // The mode is set to in-communication on Honeycomb and later, and to in-call before that.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            isUpperVersion = true;
            iAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            isUpperVersion = false;
            iAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }

        iAudioManager.setSpeakerphoneOn(false);
        isUpperVersion = false;
        // Sets the streams given by rec_target, play_target and STREAM_RING to their maximum
        // volume, with flag 0 so no volume UI is shown.
        iAudioManager.setStreamVolume(rec_target, iAudioManager.getStreamMaxVolume(rec_target), 0);
        iAudioManager.setStreamVolume(play_target, iAudioManager.getStreamMaxVolume(play_target), 0);
        iAudioManager.setStreamVolume(AudioManager.STREAM_RING, iAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING),0);
        Log.e("mmmm", "mmmmm:" + android.os.Build.VERSION.SDK_INT + ":" +isUpperVersion+":" + iAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        iAudioPlayer.setStereoVolume(1.0f,1.0f);
        iAudioPlayer.setPlaybackRate(8000);
        iPaused = true;

        new Thread("Record") {

            @Override
            public void run() {

                while(iRunning) {
                    long time = System.currentTimeMillis();
                    // A pause request stops the recorder and a play request starts it; the request
                    // is then cleared, so each one is acted on only once.
                    if(iRequest != REQUEST_NONE) {          // handle a pending pause/play request
                        if(iRequest == REQUEST_PAUSE) {
                            iPaused = true;
                            iAudioRecorder.stop();
                            
                        } else {
                        	System.out.println("qqqq Record start.........");
                            iPaused = false;
                            iAudioRecorder.startRecording();
                        }
                        iRequest = REQUEST_NONE;
                    }
                    // Each read asks for half the buffer: with 6144 bytes that is 3072 bytes,
                    // about 192 ms of audio.
                    final int SAMPLE_HALF = recordBufferSize/2;
                    if(iPaused) {
                        try {
                            Thread.sleep(1000, 0);
                        } catch (Exception e) {}
                    } else {
                        int flen = iAudioRecorder.read(recordBuffer,0, SAMPLE_HALF);
                        if(flen > 0) {
                            DialpadFragment.OnRecordJNI(recordBuffer,flen);
                        }
                        // A read of zero bytes restarts recording and tries once more in the same
                        // pass.
                        if(flen == 0) {
                            iAudioRecorder.startRecording();
                            flen = iAudioRecorder.read(recordBuffer,0, SAMPLE_HALF);
                            if(flen > 0) {
                            	DialpadFragment.OnRecordJNI(recordBuffer,flen);
                            }
                        }

                        // If the pass took under 10 ms, the thread sleeps 10 ms so the loop does
                        // not spin.
                        if(System.currentTimeMillis()-time<10) {
                            try {
                                Thread.sleep(10, 0);
                            } catch(Exception e){}
                        }
                    }
                }
                recordThreadRunning=false;
            }
        }.start();
        recordThreadRunning=true;

        new Thread("Play") {

            @Override
            public void run() {

                while(iRunning) {
                    long time = System.currentTimeMillis();
                    if(iPlayRequest != REQUEST_NONE) {          // handle a pending pause/play request
                        if(iPlayRequest == REQUEST_PAUSE) {
                            iPaused = true;
                            iAudioPlayer.stop();
                        } else {
                            iPaused = false;
                            iAudioPlayer.play();
                        }
                        iPlayRequest = REQUEST_NONE;
                    }
                    if(iPaused) {
                        try {
                            Thread.sleep(1000, 0);
                        } catch (Exception e) {}
                    } else {
                        // flen is used as the number of valid bytes placed in iPlayBuf.
                        int flen = DialpadFragment.GetPlayBufferJNI(iPlayBuf);
                        if(flen > 0) {
                            int tlen = playBufferSize;
                            // Bytes go out in 160-byte chunks and then the remainder: flen 500
                            // gives 3 chunks, 480 bytes, then 20 more.
                            int frame_num = flen/tlen;
                            for(int i=0;i<frame_num;i++) {
                                iAudioPlayer.write(iPlayBuf, i*tlen, tlen);
                            }
                            if(flen>frame_num*tlen) {
                                iAudioPlayer.write(iPlayBuf, frame_num*tlen, flen-frame_num*tlen);
                            }
                        }


                        if(System.currentTimeMillis()-time<10) {
                            try {
                                Thread.sleep(10, 0);
                            } catch(Exception e){}
                        }
                    }
                }       
                playerThreadRunning=false;
            }
        }.start();
        playerThreadRunning=true;

        // Polls every 100 ms until either worker sets its flag false on leaving its loop.
        while(playerThreadRunning&&recordThreadRunning) {
            try {
                Thread.sleep(100, 0);
            } catch (Exception e) {}
        }
        // Both devices are stopped and released here, and the audio mode then returns to normal.
        iAudioRecorder.stop();
        iAudioPlayer.stop();
        iAudioRecorder.release();
        iAudioPlayer.release();
        iAudioPlayer = null;
        iAudioRecorder = null;
        iAudioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void start() {}

    /**
     * Filled by GetPlayBufferJNI and read by the Play thread: 320*25 = 8000 bytes, half a second
     * of audio.
     */
    byte[] iPlayBuf = new byte[320*25];
}
