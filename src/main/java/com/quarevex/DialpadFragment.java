/*
 * Dial-pad screen that builds a number from key taps or the contacts picker, logs it, and passes
 * it to a native calling stack through JNI methods before opening the call screen. Connection
 * settings and two logs of up to thirty entries (dialled numbers, and completed calls with
 * durations) live in static fields and are saved as newline-separated strings in the "QTelDialer"
 * shared preferences. onCreateView loads the settings and logs and initialises the native dialer.
 * On first start it then either reconnects with the stored settings or asks for an operator code,
 * and it starts a background thread that posts a refresh to the UI thread every 500 ms.
 * SetScreenTexts reads a newline-separated string whose first line carries event flags
 * (authentication or call completion) and whose other lines fill the on-screen texts.
 */
package com.quarevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GARTALOR.CallScreen;
import com.GARTALOR.GlobalConfiguration;
import com.GARTALOR.MainActivityNew;
import com.GARTALOR.QAudioHandler;
import com.GARTALOR.R;
import com.GARTALOR.mTelDialerPlusActivity;
import com.event.CallEndEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * The same instance is the touch listener of every key registered in init and the body of the
 * refresh thread started in onCreateView.
 */
public class DialpadFragment extends Fragment implements View.OnTouchListener, Runnable {

    private DialpadViewModel mViewModel;

    /**
     * Connection settings are static so that the static ReConnect can send them without an
     * instance; LoadSettings resets and fills them, and SaveSettings and ReConnect write them in
     * the same seven-line order.
     */
    public static String iSipBalanceUrl = "";
    public static String iSipPhoneNo = "";
    public static String iSipPassword = "";
    public static String iSipUsername = "";
    public static String iSipIP = "";
    public static String iSipPort = "5060";
    /**
     * -1 means no code. SaveSettings then writes an empty first line, and ShowSettingsForm treats
     * any value of zero or below as missing.
     */
    public static long iOperatorCode = -1;
    /**
     * Request code passed to startActivityForResult by ShowContacts and matched in
     * onActivityResult.
     */
    private final int PICK_CONTACT = 1;

    /**
     * Name and digits of the last picked contact, set in onActivityResult.
     */
    public String iContactNameCache = "";
    public String iContactNoCache = "";

    /**
     * Capacity of both log arrays; adding an entry shifts the others down and discards whatever
     * was at index 29.
     */
    public static final int MAX_CALL_LOG = 30;

    /**
     * Entry for the call in progress, built by Call as name@number@time; AddCallLog appends the
     * duration. It stays empty for calls to the IVR number, so those calls are not logged.
     */
    public static String iCallLogCurrent = "";
    /**
     * Completed calls, newest at index 0, saved under "call_log"; iDialLogStr holds dialled
     * entries saved under "dial_log".
     */
    public static String iCallLogStr[] = new String[MAX_CALL_LOG];
    public static String iDialLogStr[] = new String[MAX_CALL_LOG];
    EditText iOperatorCodeEdit = null;
    /**
     * Captured from the container in onCreateView; the static helpers and the preference methods
     * use it, so they need the view to have been created at least once.
     */
    private static Context context;
    private int iRunningState;
    /**
     * Set in onCreateView; until then the speaker helpers do nothing or return false.
     */
    private static QAudioHandler iAudioPlayer;

    public static mTelDialerPlusActivity qDialerActivity;

    /**
     * Bit values combined in iRunningState; only the AUDIO bit is acted on here, and it switches
     * audio playback on.
     */
    public static final int RUNNING_STATE_AUDIO = 1;
    public static final int RUNNING_STATE_RINGING = 2;
    public static final int RUNNING_STATE_AUDIO_SETTINGS = 4;

    public static final int QUERY_DEFAULT = 0;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, so runnables posted from the refresh thread run there.
     */
    private final Handler iRefreshFromThreadHandler = new Handler();
    /**
     * Started at the end of onCreateView and interrupted in onDestroyView, which ends its loop.
     */
    private Thread iRefreshThread = null;
    private final Handler iDurationThreadHandler = new Handler();

    public static final int QUERY_MAIN_EXIT = 1;

    /**
     * Match the two-bit field decoded from authentication flags in SetScreenTexts; NOT_CHECKED is
     * also the starting value, so the operator form can be offered until authentication reports a
     * type.
     */
    public static final long OPERATOR_CODE_TYPE_NORMAL = 0;
    public static final long OPERATOR_CODE_TYPE_FIXED = 1;
    public static final long OPERATOR_CODE_TYPE_TEST = 2;
    public static final long OPERATOR_CODE_TYPE_NOT_CHECKED = 3;

    public static Bitmap conImage = null;
    /**
     * Static views let a later fragment instance refill them from conName and conMobileno in
     * onCreateView.
     */
    public static EditText contactNumber;
    public static TextView contactNameForm;

    TextView titleText;
    TextView companyInfoText;

    TextView extraInfoText;
    TextView subStatusText;
    LinearLayout key1Button;
    LinearLayout key2Button;
    LinearLayout key3Button;

    LinearLayout key4Button;
    LinearLayout key5Button;

    LinearLayout key6Button;
    LinearLayout key7Button;
    LinearLayout key8Button;

    LinearLayout key9Button;
    LinearLayout keyStarButton;
    LinearLayout key0Button;

    LinearLayout keyHashButton;
    LinearLayout contactsButton;
    LinearLayout backspaceButton;

    LinearLayout callButton;
    TextView headerText;
    TextView statusText;
    public static String contactNO = "";
    public static String conName = "";
    public static String conMobileno = "";
    public static String duration = "0.0";
    /**
     * Formatted duration of the last completed call, written by AddCallLog.
     */
    public static String lastduration = "";

    /**
     * Last number passed to Call; the call button puts it back into an empty number field.
     */
    public static String lastCallNumber = "";
    /**
     * callstatus, calleestatus and status mirror texts last shown by SetScreenTexts so they can be
     * read outside this view.
     */
    public static String callstatus = "";
    public static String calleestatus = "";
    public static String status = "";

    private static native String GetSMSURLJNI();

    private native static String GetIVRNoJNI();

    public native static void ReConnectJNI(byte buffer[], int len);

    /**
     * True only until the first onCreateView runs its startup branch; later view creations restore
     * the contact fields instead of reconnecting.
     */
    public static boolean firstLoadOnStartUp = true;
    public static boolean isSettingsShow = false;
    public static long iOperatorCodeType = OPERATOR_CODE_TYPE_NOT_CHECKED;
    public static boolean onCall = false;
    public static boolean InCallingActivity = true;
    public static boolean ArrowsActivityLoadFirst = true;

    public static String SMSUrl = "";
    public static boolean showDialpadInternal = false;

    public static String companyinfo = "";

    private static native void SoundTestJNI();

    static {
        // Runs when the class is first loaded; firstLoadOnStartUp is initialised above this block,
        // so it is still true here and both native libraries load before any native method is
        // called.
        try {
            if (firstLoadOnStartUp) {
                System.loadLibrary("g729");
                System.loadLibrary("CoreStack");
            }
        } catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    private static native void CallJNI(String Num);

    public static native int GetPlayBufferJNI(byte samples[]);

    public static native String GetCurrentLogStrJNI();

    public static native String GetCurrentViewStrJNI();

    /**
     * Called by Call when the call screen is not already shown; relies on the static context set
     * in onCreateView.
     */
    public static void CallingInterface() {
        Intent intent = new Intent(context, CallScreen.class);
        context.startActivity(intent);
    }


    public static void SetLoudSpeaker(boolean enabled) {
        if (iAudioPlayer != null)
            iAudioPlayer.SetLoudSpeaker(enabled);
    }

    public static boolean IsLoudSpeaker() {
        if (iAudioPlayer != null)
            return iAudioPlayer.IsLoudSpeaker();
        return false;
    }

    public static native boolean OnDialerExitJNI();

    /**
     * Runs on the refresh thread; posting moves the refresh work to the handler's thread, where
     * views may be touched.
     */
    public void RedrawRequestFromThread() {
        iRefreshFromThreadHandler.post(iRefreshRunnable);
    }

    /**
     * Event codes carried in the low four bits of the flags line parsed by SetScreenTexts.
     */
    private final int CALLBACK_EVENT_AUTHENTICATION_COMPLETE = 1;
    private final int CALLBACK_EVENT_CALL_COMPLETE = 2;

    /**
     * The shown flag is cleared first so that the next Call opens the call screen again.
     */
    public static void EndCall() {
        CallScreen.callingInterfaceshown = false;
        EndCallJNI();
    }

    private static native void EndCallJNI();

    public native int InitDialerJNI();

    public static native int OnRecordJNI(byte samples[], int length);

    public static native int OnEchoPlayedJNI(byte samples[], int length);

    private static native void SendDTMFJNI(String dtmf);

    private Runnable iRefreshRunnable = new ScreenRefreshRunnable(this);


    /**
     * Writes the settings in the line order LoadSettings reads. A negative operator code becomes
     * an empty line, which LoadSettings reads back as 0. Example: code 42 and port 5060 give
     * "42\n<user>\n<password>\n<phone>\n<ip>\n5060\n<url>\n".
     */
    public void SaveSettings() {
        String status = "";
        if (iOperatorCode >= 0) {
            status += String.valueOf(iOperatorCode);
        }
        status += "\n";
        status += iSipUsername;
        status += "\n";
        status += iSipPassword;
        status += "\n";
        status += iSipPhoneNo;
        status += "\n";
        status += iSipIP;
        status += "\n";
        status += iSipPort;
        status += "\n";
        status += iSipBalanceUrl;
        status += "\n";
        context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).edit().putString("dialer_settings", status).apply();
    }


    private Runnable iDurationRunnable = new DurationRefreshRunnable(this);


    // Settings are stored one per line: operator code, username, password, phone number, IP, port, balance URL.
    private void LoadSettings() {
        if (GlobalConfiguration.isPlutinumUser) {
            iOperatorCode = GlobalConfiguration.operatorCode;
        } else {
            iOperatorCode = -1;

        }
        iSipBalanceUrl = "";
        iSipPhoneNo = "";
        iSipPassword = "";
        iSipUsername = "";
        iSipIP = "";
        iSipPort = "5060";
        // The fields were reset above, so missing or short saved text leaves the defaults in
        // place.
        String iSettingsStrTemp = context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).getString("dialer_settings", "");
        if (iSettingsStrTemp != null && iSettingsStrTemp.length() > 0) {
            // A trailing newline lets the last line go through the same branch as the others.
            iSettingsStrTemp += "\n";
            int parameterIndex = 0;
            int iPrev = 0;

            for (int i = 0; i < iSettingsStrTemp.length(); ++i) {
                if (iSettingsStrTemp.charAt(i) == '\n') {
                    String text = iSettingsStrTemp.substring(iPrev, i);


                    if (text == null) {
                        text = "";
                    }

                    text = text.trim();

                    iPrev = i + 1;

                    long number = 0;
                    for (int j = 0; j < text.length(); ++j) {
                        if (text.charAt(j) >= '0' && text.charAt(j) <= '9') {
                            number *= 10;
                            number += text.charAt(j) - '0';
                        }
                    }
                    if (parameterIndex == 0) {
                        // For isPlutinumUser the stored code is ignored in favour of the
                        // configured one.
                        if (GlobalConfiguration.isPlutinumUser) {
                            iOperatorCode = GlobalConfiguration.operatorCode;
                        } else {
                            iOperatorCode = number;
                        }

                    } else if (parameterIndex == 1) {
                        iSipUsername = text;
                    } else if (parameterIndex == 2) {
                        iSipPassword = text;
                    } else if (parameterIndex == 3) {
                        iSipPhoneNo = text;
                    } else if (parameterIndex == 4) {
                        iSipIP = text;
                    } else if (parameterIndex == 5) {
                        // The port is rebuilt from digits, so an empty port line becomes "0", not
                        // the 5060 default.
                        iSipPort = String.valueOf(number);
                    } else if (parameterIndex == 6) {
                        iSipBalanceUrl = text;
                    }
                    // Lines after the seventh are counted but ignored.
                    parameterIndex++;
                }


            }
        }

    }


    /**
     * Called on call-complete events with the duration in seconds. It does nothing without a
     * pending entry from Call, or when the duration is zero or less.
     */
    public void AddCallLog(int iDuration) {
        if (iCallLogCurrent.length() <= 0)
            return;

        if (iDuration <= 0)
            return;
        try {

            // Shifts every entry down one slot; the oldest entry, at the last index, is
            // overwritten.
            for (int i = MAX_CALL_LOG - 1; i > 0; i--) {
                iCallLogStr[i] = iCallLogStr[i - 1];

            }

            // Example: 3725 s gives hr 1 and a remainder of 125, so min 2 and sc 5, giving "1 H:02
            // M:05 S"; 125 s gives "02 M:05 S" with no hour part.
            int hr = iDuration / 3600;
            iDuration %= 3600;
            int min = iDuration / 60;
            int sc = iDuration % 60;
            String durationStr = "";

            if (hr > 0) {
                durationStr += String.valueOf(hr);
                durationStr += " H:";
            }
            if (min < 10)
                durationStr += "0";
            durationStr += String.valueOf(min);
            durationStr += " M:";
            if (sc < 10)
                durationStr += "0";
            durationStr += String.valueOf(sc);
            durationStr += " S";

            lastduration = durationStr;


            iCallLogStr[0] = iCallLogCurrent + " " + durationStr;


            // Rebuilds the whole saved text from the array and skips empty slots, so the stored
            // log matches what LoadCallAndDialLog will reload.
            String text = "";
            for (int i = 0; i < MAX_CALL_LOG; i++) {
                if (iCallLogStr[i] != null && iCallLogStr[i].length() > 0) {
                    text += iCallLogStr[i];
                    text += "\n";
                }
            }


            context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).edit().putString("call_log", text).apply();

        } catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /**
     * Sets isSettingsShow before building the dialog so ShowSettingsForm will not open a second
     * one; setCancelable(false) leaves the two buttons as the only way to close it.
     */
    private void ShowOperatorForm() {
        isSettingsShow = true;
        LayoutInflater li = LayoutInflater.from(context.getApplicationContext());
        View view = li.inflate(R.layout.firstlayout, null);

        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("Enter operator code")
                .setView(view)

                .setNegativeButton("Cancel", new OperatorCodeCancelListener(this))

                .setPositiveButton("Save", new OperatorCodeSaveListener(this))
                .setCancelable(false)
                .create();


        iOperatorCodeEdit = (EditText) view.findViewById(R.id.first_layout_code_edit_text);
        String code = "";
        // Base users only see the part of the operator code after the base code.
        if (GlobalConfiguration.isBaseUser && String.valueOf(iOperatorCode).length() > String.valueOf(GlobalConfiguration.baseOperatorCode).length()) {
            String baseOperatorCode = String.valueOf(GlobalConfiguration.baseOperatorCode);
            String fullOperatorCode = String.valueOf(iOperatorCode);

            // Example: base code 12 and current code 12345 put "345" in the field; when the
            // condition fails, code stays empty and the field is blank.
            code = fullOperatorCode.substring(baseOperatorCode.length());
        }
        if (iOperatorCode >= 0)
            iOperatorCodeEdit.setText(code);

        dialog.show();


    }

    /**
     * Shows the operator form only when the user is not isPlutinumUser and the code is zero or
     * below or authentication has not reported a type. It also needs no form to be open and the
     * first tab to be selected; exceptions from the tab lookup are printed and dropped.
     */
    public void ShowSettingsForm() {

        try {
            if (((iOperatorCode <= 0 || iOperatorCodeType == OPERATOR_CODE_TYPE_NOT_CHECKED))
                    && !GlobalConfiguration.isPlutinumUser) {

                if (!isSettingsShow && MainActivityNew.tabLayout.getTabAt(0).isSelected()) {
                    ShowOperatorForm();
                }

            }
        } catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /**
     * Sends the same seven-line text that SaveSettings stores to the native layer; being static,
     * it runs without a fragment instance.
     */
    public static void ReConnect() {
        System.out.println("ReConnect");
        String status = "";
        if (iOperatorCode >= 0) {
            status += String.valueOf(iOperatorCode);
        }
        status += "\n";
        status += iSipUsername;
        status += "\n";
        status += iSipPassword;
        status += "\n";
        status += iSipPhoneNo;
        status += "\n";
        status += iSipIP;
        status += "\n";
        status += iSipPort;
        status += "\n";
        status += iSipBalanceUrl;
        status += "\n";
        Log.e("qqqq", "qqqq-> ---- " + status.length());
        ReConnectJNI(status.getBytes(), status.length());

    }


    public static void ShowCallLog(boolean show) {

    }

    /**
     * Stores the native SMS URL in the static field and returns it.
     */
    public static String SMSUrl() {
        SMSUrl = GetSMSURLJNI();
        return SMSUrl;
    }

    /**
     * Stops audio, notifies the native layer, waits one second and ends the process with status 1;
     * nothing after System.exit runs.
     */
    public void ExitApp() {

        iAudioPlayer.Stop();
        OnDialerExitJNI();

        try {
            Thread.sleep(1000);
        } catch (Exception err) {

        }

        System.runFinalization();
        System.exit(1);
    }

    public static DialpadFragment newInstance() {
        return new DialpadFragment();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialpad, container, false);
        setHasOptionsMenu(true);
        System.out.println("onCreateView");
        // context must be set before init, LoadSettings and LoadCallAndDialLog, which all read it.
        context = container.getContext();
        init(root);
        // Settings are loaded before the startup branch below because iOperatorCode decides
        // whether to reconnect or ask for a code.
        try {
            LoadSettings();
            LoadCallAndDialLog();

        } catch (Exception err) {
            System.out.println(err.getMessage());
        }
        Log.e("mmm", "mmm val-> " + String.valueOf(InitDialerJNI()));
        iAudioPlayer = QAudioHandler.getInstance(context);
        Log.e("mmm", "mmm-> " + firstLoadOnStartUp);
        Log.e("mmm", "mmm-> " + iOperatorCode);
        // Only the first view creation in the process reconnects or prompts; later creations
        // refill the number and name fields from the static copies.
        if (firstLoadOnStartUp) {
            if (iOperatorCode > 0) {
                System.out.println("444444");
                System.out.println(statusText.getText().toString());
                isSettingsShow = false;
                ReConnect();
            } else {
                System.out.println("333333");
                ShowSettingsForm();
            }
            firstLoadOnStartUp = false;

        } else {
            contactNameForm.setText(conName);
            contactNumber.setText(conMobileno);
        }

        // The fragment itself is the Runnable; the thread posts refreshes every 500 ms until
        // onDestroyView interrupts it.
        iRefreshThread = new Thread(DialpadFragment.this);
        iRefreshThread.start();
        return root;

    }

    @Override
    public void onDestroyView() {
        iRefreshThread.interrupt();
        super.onDestroyView();
    }

    /**
     * Both arrays are cleared first, so old entries never survive a reload even when nothing is
     * stored. Blank lines are skipped and at most MAX_CALL_LOG entries are kept, in the order they
     * were written (newest first).
     */
    private void LoadCallAndDialLog() {
        for (int i = 0; i < MAX_CALL_LOG; i++) {
            iCallLogStr[i] = "";
        }
        for (int i = 0; i < MAX_CALL_LOG; i++) {
            iDialLogStr[i] = "";
        }


        String iCallLogStrTemp = context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).getString("call_log", "");
        if (iCallLogStrTemp != null && iCallLogStrTemp.length() > 0) {
            iCallLogStrTemp += "\n";
            int iPrev = 0;
            int index = 0;
            for (int i = 0; i < iCallLogStrTemp.length() && index < MAX_CALL_LOG; ++i) {
                if (iCallLogStrTemp.charAt(i) == '\n') {

                    String text = iCallLogStrTemp.substring(iPrev, i);
                    text = text.trim();
                    iPrev = i + 1;
                    if (text.length() > 0) {
                        iCallLogStr[index] = text;
                        index++;
                    }
                }
            }
        }


        String iCallLogStrTemp1 = context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).getString("dial_log", "");

        // With no saved dial log, the array keeps the empty strings set above.
        if (iCallLogStrTemp1 == null || iCallLogStrTemp1.length() <= 0)
            return;

        iCallLogStrTemp1 += "\n";
        int iPrev = 0;
        int index1 = 0;
        for (int i = 0; i < iCallLogStrTemp1.length() && index1 < MAX_CALL_LOG; ++i) {
            if (iCallLogStrTemp1.charAt(i) == '\n') {

                String text = iCallLogStrTemp1.substring(iPrev, i);
                text = text.trim();
                iPrev = i + 1;
                if (text.length() > 0) {
                    iDialLogStr[index1] = text;
                    index1++;
                }
            }
        }


    }


    /**
     * Looks up every view and wires the listeners. The digit, star, hash, contacts and call keys
     * use this fragment's onTouch; 0 and backspace get click and long-click listeners instead.
     */
    private void init(View root) {

        try {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getWidth();

            int height = display.getHeight();


            contactNumber = (EditText) root.findViewById(R.id.contactNumber);
            contactNumber.setOnClickListener(new HideKeyboardListener(this));

            // Height is in pixels of the default display; taller screens get a 25 sp number field.
            if (height > 600) {
                contactNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
            }

            headerText = (TextView) root.findViewById(R.id.header);
            statusText = (TextView) root.findViewById(R.id.status);
            titleText = (TextView) root.findViewById(R.id.title);
            companyInfoText = (TextView) root.findViewById(R.id.companyinfo);
            contactNameForm = (TextView) root.findViewById(R.id.contactName);
            extraInfoText = (TextView) root.findViewById(R.id.extrainfo);
            subStatusText = (TextView) root.findViewById(R.id.sub_status);
            key1Button = (LinearLayout) root.findViewById(R.id.key_1);
            key1Button.setOnTouchListener(this);
            key2Button = (LinearLayout) root.findViewById(R.id.key_2);
            key2Button.setOnTouchListener(this);
            key3Button = (LinearLayout) root.findViewById(R.id.key_3);
            key3Button.setOnTouchListener(this);

            key4Button = (LinearLayout) root.findViewById(R.id.key_4);
            key4Button.setOnTouchListener(this);
            key5Button = (LinearLayout) root.findViewById(R.id.key_5);
            key5Button.setOnTouchListener(this);


            key6Button = (LinearLayout) root.findViewById(R.id.key_6);
            key6Button.setOnTouchListener(this);
            key7Button = (LinearLayout) root.findViewById(R.id.key_7);
            key7Button.setOnTouchListener(this);
            key8Button = (LinearLayout) root.findViewById(R.id.key_8);
            key8Button.setOnTouchListener(this);

            key9Button = (LinearLayout) root.findViewById(R.id.key_9);
            key9Button.setOnTouchListener(this);
            keyStarButton = (LinearLayout) root.findViewById(R.id.key_star);
            keyStarButton.setOnTouchListener(this);
            key0Button = (LinearLayout) root.findViewById(R.id.key_0);


            keyHashButton = (LinearLayout) root.findViewById(R.id.key_hash);
            keyHashButton.setOnTouchListener(this);
            contactsButton = (LinearLayout) root.findViewById(R.id.contacts_button);
            contactsButton.setOnTouchListener(this);
            callButton = (LinearLayout) root.findViewById(R.id.call_button);
            callButton.setOnTouchListener(this);
            backspaceButton = (LinearLayout) root.findViewById(R.id.backspace);

            key0Button.setOnClickListener(new ZeroKeyListener(this));
            key0Button.setOnLongClickListener(new PlusKeyListener(this));
            backspaceButton.setOnClickListener(new BackspaceListener(this));
            backspaceButton.setOnLongClickListener(new ClearNumberListener(this));


        } catch (Exception Exception) {

        }
    }


    /**
     * Returns null or empty input unchanged; otherwise drops the final character.
     */
    public String removeLastChar(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(DialpadViewModel.class);
        System.out.println("onActivityCreated");
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    String id = contactData.getLastPathSegment();
                    Cursor cursor = getContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone._ID + "=?",
                            new String[]{id},
                            null);
                    // Rows are scanned until one yields at least one digit; that row's digits and
                    // name are shown and cached, and the loop stops.
                    if (cursor.moveToFirst()) {
                        do {
                            String contactNO = "";
                            String name = "";

                            int contactNoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);


                            if (contactNoIndex >= 0) {
                                contactNO = cursor.getString(contactNoIndex);
                            }

                            if (nameIndex >= 0) {
                                name = cursor.getString(nameIndex);
                            }

                            // Keep only the digits of the picked number.
                            String processedString = "";
                            for (int i = 0; i < contactNO.length(); i++) {
                                if (contactNO.charAt(i) >= '0' && contactNO.charAt(i) <= '9') {
                                    processedString += contactNO.charAt(i);
                                }
                            }

                            // Example: "+1 (234) 56" becomes "123456". A number with no digits
                            // leaves the fields unchanged, and the next row is tried.
                            if (processedString.length() > 0) {
                                contactNO = processedString;
                                iContactNameCache = name;
                                iContactNoCache = contactNO;
                                contactNumber.setText(contactNO);
                                contactNameForm.setText(name);
                                break;
                            }

                        } while (cursor.moveToNext());
                    }
                }
                break;
        }
    }


    /**
     * Limiting the type to phone items makes the picker return a phone data URI, which
     * onActivityResult then queries.
     */
    public void ShowContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, PICK_CONTACT);
    }


    /**
     * Both speaker methods delegate to the audio handler and do nothing, or return false, before
     * onCreateView sets it.
     */
    public boolean IsBluetoothSpeaker() {
        if (iAudioPlayer != null) {
            return iAudioPlayer.IsBluetoothSpeaker();
        } else
            return false;
    }

    public void SetBluetoothSpeaker(boolean enabled) {
        if (iAudioPlayer != null) {
            iAudioPlayer.SetBluetoothSpeaker(enabled);
        }
    }


    // Parses the native view string: line 0 holds event flags, the rest are screen texts.
    public void SetScreenTexts(String input) {

        String currentLine = "";
        int iPrev = 0;
        int lineCount = 0;

        // The appended newline lets the last line end like the others. Lines are trimmed, and
        // lineCount advances even for empty lines, so each line keeps its position.
        input += "\n";
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '\n') {
                if (i > iPrev)
                    currentLine = input.substring(iPrev, i);
                else
                    currentLine = "";
                currentLine = currentLine.trim();
                iPrev = i + 1;

                if (lineCount == 0 && currentLine.length() > 0) {
                    // Digits on the flags line are accumulated and other characters are ignored.
                    // Example: 289 is 256+32+1, so the event is 1 (authentication), the type is
                    // (289>>8)&3 = 1 (FIXED), bit 0x20 opens the settings form, and since 0x10 is
                    // clear nothing is saved.
                    long flags = 0;
                    for (int j = 0; j < currentLine.length(); j++) {
                        if (currentLine.charAt(j) >= '0' && currentLine.charAt(j) <= '9') {
                            flags *= 10;
                            flags += (currentLine.charAt(j) - '0');
                        }
                    }

                    long eventType = flags & 0x0f;
                    if (eventType == CALLBACK_EVENT_AUTHENTICATION_COMPLETE) {
                        iOperatorCodeType = (flags >> 8L) & 0x03;
                        if ((flags & 0x20) != 0) {
                            System.out.println("111111");
                            ShowSettingsForm();
                        }
                        if ((flags & 0x10) != 0) {
                            SaveSettings();
                        }

                    } else if (eventType == CALLBACK_EVENT_CALL_COMPLETE) {
                        // A call completion keeps the duration in seconds in the 22 bits above bit
                        // 8. Example: 32002 = 125*256+2 gives event 2 and 125 s, which is logged
                        // as "02 M:05 S" before a CallEndEvent is posted.
                        int duration = (int) ((flags >> 8L) & 0x3fffff);
                        AddCallLog(duration);
                        EventBus.getDefault().post(new CallEndEvent());
                    }

                } else if (lineCount == 1 && currentLine.length() > 0) {
                    // The first character is read as one digit; for example '5' gives 5 =
                    // AUDIO|AUDIO_SETTINGS, so audio is switched on.
                    SetRunningState(currentLine.charAt(0) - '0');

                } else if (lineCount == 2) {
                    this.titleText.setText(currentLine);
                    Log.e("mmmmm", "title: " + titleText.getText());
                } else if (lineCount == 3) {
                    // "#" becomes "..", and the result is also copied to the static status fields.
                    this.statusText.setText(currentLine.replace("#", ".."));
                    status = currentLine.replace("#", "..");
                    Log.e("mmmm", "status: " + status);
                    callstatus = status;
                } else if (lineCount == 4) {
                    // A literal backslash-n pair in the line becomes a real line break.
                    this.subStatusText.setText(currentLine.replace("\\n", "\n"));
                    calleestatus = currentLine.replace("\\n", "\n");
                    Log.e("mmmm", "status: " + calleestatus);
                    Log.e("mmmm", "sub status: " + subStatusText.getText());
                } else if (lineCount == 5) {
                    this.headerText.setText(currentLine);

                } else if (lineCount == 6) {
                    this.duration = currentLine;

                } else if (lineCount == 7) {
                    // Lines after the eighth are ignored.
                    this.companyInfoText.setText(currentLine);
                    companyinfo = currentLine;
                }

                lineCount++;


            }

        }
    }

    /**
     * position must be between 0 and length-1; otherwise StringBuilder.deleteCharAt throws
     * StringIndexOutOfBoundsException.
     */
    public String RemoveChar(int position, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.deleteCharAt(position);
        return sb.toString();
    }


    @Override
    public void run() {
        while (true) {


            try {

                Thread.sleep(500, 0);
            } catch (Exception err) {
                break;
            }

            RedrawRequestFromThread();


        }

    }


    public int GetRunningState() {
        return iRunningState;

    }


    /**
     * Stores the whole state, but only the AUDIO bit reaches the audio handler; for example state
     * 2 (ringing) switches audio off.
     */
    public void SetRunningState(int state) {
        iRunningState = state;
        if (iAudioPlayer != null)
            iAudioPlayer.EnableAudio((iRunningState & RUNNING_STATE_AUDIO) == RUNNING_STATE_AUDIO);

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is cleared and rebuilt each time it is prepared, so the three items never
        // repeat.
        menu.clear();
        menu.add(1, 1000, 0, "Settings");
        menu.add(1, 1001, 0, "Reconnect");
        menu.add(1, 1002, 0, "Exit");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 1000 shows the settings form and 1001 reconnects; any other id takes the exit path.
        if (item.getItemId() == 1000) {
            System.out.println("222222");
            ShowSettingsForm();
            return true;
        }
        if (item.getItemId() == 1001) {
            System.out.println("555555");
            ReConnect();
        } else {
            // When the native exit call returns true, waits half a second before ExitApp.
            if (OnDialerExitJNI()) {
                try {
                    Thread.sleep(500, 0);
                } catch (Exception err) {

                }
            }
            ExitApp();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes every event for the views registered here. Keys act only on
        // ACTION_UP, so one tap inserts exactly one character at the cursor.
        switch (v.getId()) {
            case R.id.key_1: {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "1");
                }
                break;
            }


            case R.id.key_2: {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "2");
                }
                break;
            }
            case R.id.key_3: {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "3");
                }
                break;
            }
            case R.id.key_4: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "4");
                }
                break;
            }
            case R.id.key_5: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "5");
                }
                break;
            }
            case R.id.key_6: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "6");
                }
                break;
            }
            case R.id.key_7: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "7");
                }
                break;
            }
            case R.id.key_8: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "8");
                }
                break;
            }



            case R.id.key_9: {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "9");
                }
                break;
            }
            case R.id.key_star: {

                if (event.getAction() == MotionEvent.ACTION_UP) {


                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "*");
                }
                break;
            }


            case R.id.key_hash: {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    contactNumber.getText().insert(contactNumber.getSelectionStart(),
                            "#");
                }
                break;
            }
            // Any action other than UP shows the pressed background; UP restores the normal
            // background and opens the picker.
            case R.id.contacts_button: {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    contactsButton.setBackgroundResource(R.drawable.contactpad);
                    ShowContacts();
                } else {
                    contactsButton.setBackgroundResource(R.drawable.contactpad_pressed);
                }
                break;
            }

            case R.id.backspace: {
                // Deletes the character before the cursor and clears the contact name, since the
                // number no longer matches it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String number = contactNumber.getText().toString();
                    Log.e("eraz", "number: " + String.valueOf(number));
                    int removeLastNumPos = contactNumber.getSelectionStart() - 1;
                    if (removeLastNumPos >= 0) {
                        number = RemoveChar(removeLastNumPos, number);
                        contactNumber.setText(number);
                        contactNumber.setSelection(removeLastNumPos);
                        contactNameForm.setText("");
                    }
                }
                break;
            }

            case R.id.call_button: {


                // Dials only when the field has text and the call screen is not shown. An empty
                // field is refilled with the last number, so a second tap redials it; a non-empty
                // field while the call screen is shown does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (contactNumber.getText().toString().length() > 0 && !CallScreen.callingInterfaceshown) {
                        Call(contactNumber.getText().toString());
                    } else {
                        // An empty number field recalls the last dialled number.
                        if (contactNumber.getText().toString().length() == 0) {
                            contactNumber.setText(lastCallNumber);

                        }


                    }

                }

                break;
            }
        }


        return true;
    }


    public void Call(String number) {
        // An empty number returns without dialling.
        if (number.length() <= 0) {
            ShowCallLog(false);
            return;
        }
        iCallLogCurrent = "";

        // Any exception while logging is dropped, and the call still goes ahead below.
        try {
            // Calls to the number from GetIVRNoJNI skip logging and leave iCallLogCurrent empty,
            // so AddCallLog ignores them when they end.
            if (number.compareTo(GetIVRNoJNI()) != 0) {
                iCallLogCurrent = "";
                // Entries take the form name@number@time, with "Unknown" when no contact name is
                // shown.
                if (contactNameForm.getText().toString().length() > 0) {
                    iCallLogCurrent += contactNameForm.getText().toString();
                    iCallLogCurrent += "@";
                } else {
                    iCallLogCurrent += "Unknown@";
                }

                iCallLogCurrent += number;
                iCallLogCurrent += "@";


                iCallLogCurrent += DateFormat.format("dd MMM hh:mm A", new Date().getTime()).toString();


                // Same shift as in AddCallLog: the newest entry goes to index 0 and the oldest is
                // dropped.
                for (int i = MAX_CALL_LOG - 1; i > 0; i--) {
                    iDialLogStr[i] = iDialLogStr[i - 1];

                }
                iDialLogStr[0] = iCallLogCurrent;


                String text = "";
                for (int i = 0; i < MAX_CALL_LOG; i++) {
                    if (iDialLogStr[i] != null && iDialLogStr[i].length() > 0) {
                        text += iDialLogStr[i];
                        text += "\n";
                    }
                }
                context.getSharedPreferences("QTelDialer", Context.MODE_PRIVATE).edit().putString("dial_log", text).apply();
            }

        } catch (Exception err) {

        }

        // Every call starts with the loudspeaker off.
        if (iAudioPlayer != null) {
            iAudioPlayer.SetLoudSpeaker(false);
        }
        // Recorded before the native call so the call button can restore it later.
        lastCallNumber = number;
        CallJNI(number);

        if (!CallScreen.callingInterfaceshown) {

            CallingInterface();

        }
    }


}
