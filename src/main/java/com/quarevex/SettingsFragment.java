/*
 * Edits the SIP account settings that DialpadFragment keeps in static fields. onCreateView fills
 * the text fields from those statics, showing a base user's operator code without its base prefix,
 * and wires Save to SaveSettings and Exit to a tab switch. SaveSettings parses the operator code,
 * writes back only the fields whose text changed, then forces a reconnect and switches to tab 0.
 * IP, port and balance URL are written only for test-type operator codes.
 */
package com.quarevex;

import static com.quarevex.DialpadFragment.ReConnect;
import static com.quarevex.DialpadFragment.iOperatorCode;
import static com.quarevex.DialpadFragment.iOperatorCodeType;
import static com.quarevex.DialpadFragment.iSipBalanceUrl;
import static com.quarevex.DialpadFragment.iSipIP;
import static com.quarevex.DialpadFragment.iSipPassword;
import static com.quarevex.DialpadFragment.iSipPhoneNo;
import static com.quarevex.DialpadFragment.iSipPort;
import static com.quarevex.DialpadFragment.iSipUsername;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.GARTALOR.GlobalConfiguration;
import com.GARTALOR.R;
import com.event.SwithTabEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends Fragment {

    /**
     * Assigned in onCreateView and read directly by SaveSettings, so a save may only run after the
     * view exists.
     */
    private EditText iOperatorCodeEdit = null;
    private EditText iSipUsernameEdit = null;
    private EditText iSipPasswordEdit = null;
    private EditText iSipPhoneNoEdit = null;
    private EditText iSipBalanceUrlEdit = null;
    private EditText iSipIPEdit = null;
    private EditText iSipPortEdit = null;

    /**
     * silentSave suppresses only the invalid-code toast; a valid code is saved, reconnected and
     * the tab switched either way.
     */
    final void SaveSettings(boolean silentSave)
    {
        String operatorNumber = iOperatorCodeEdit.getText().toString();

        if(operatorNumber==null)
            operatorNumber ="";

        long newAddonCode = 0;
        // Base users type only a suffix: its digits are appended after baseOperatorCode, e.g. base
        // 88 with text "12" gives 88, then 881, then 8812.
        if(GlobalConfiguration.isBaseUser)
        {
            newAddonCode = GlobalConfiguration.baseOperatorCode;
        }

        // Non-digit characters are skipped, so "1-2 3" parses as 123; digit strings too long for a
        // long wrap around in the arithmetic.
        for(int i = 0; i < operatorNumber.length(); ++i)
        {
            if(operatorNumber.charAt(i)>='0' && operatorNumber.charAt(i)<='9')
            {
                newAddonCode *= 10;
                newAddonCode += (operatorNumber.charAt(i)-'0');
            }
        }
        //option - to Silent save the setting
        if(newAddonCode<=0)
        {
            // An empty or all-zero entry from a non-base user yields 0 and is rejected here,
            // leaving every setting unchanged.
            if(silentSave)
                return;

            Toast.makeText(getActivity().getApplicationContext(),"Enter valid operator code !!!",Toast.LENGTH_LONG).show();
            return;
        }

        long oldOperatorCode = iOperatorCode;
        // From here the save cannot be rejected; each remaining field is copied only when its text
        // differs from the stored value.
        iOperatorCode = newAddonCode;

        if(iSipUsername.compareTo(iSipUsernameEdit.getText().toString())==0)
        {
            //not new Sip username
        }
        else
        {
            iSipUsername  = iSipUsernameEdit.getText().toString();
        }

        if(iSipPassword.compareTo(iSipPasswordEdit.getText().toString())==0)
        {
            //not new Sip password
        }
        else
        {
            iSipPassword  = iSipPasswordEdit.getText().toString();
        }

        if(iSipPhoneNo.compareTo(iSipPhoneNoEdit.getText().toString())==0)
        {
            //not new Sip phoneNo
        }
        else
        {
            iSipPhoneNo  = iSipPhoneNoEdit.getText().toString();
        }

        // The IP, port and balance URL fields are shown and filled for every user, but edits to
        // them are kept only for test operator codes.
        if(iOperatorCodeType == DialpadFragment.OPERATOR_CODE_TYPE_TEST)
        {
            if(iSipIP.compareTo(iSipIPEdit.getText().toString())==0)
            {
                //not new Sip IP
            }
            else
            {
                iSipIP  = iSipIPEdit.getText().toString();
            }

            if(iSipPort.compareTo(iSipPortEdit.getText().toString())==0)
            {
                //not new Sip port
            }
            else
            {
                iSipPort  = iSipPortEdit.getText().toString();
            }

            if(iSipBalanceUrl.compareTo(iSipBalanceUrlEdit.getText().toString())==0)
            {
                //not new Sip balance url
            }
            else
            {
                iSipBalanceUrl = iSipBalanceUrlEdit.getText().toString();
            }
        }

        //force reconnect
        ReConnect();
        // Every accepted save ends by posting tab 0 on the default EventBus, after ReConnect.
        EventBus.getDefault().post(new SwithTabEvent(0));
    }

    private SettingsViewModel mViewModel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so ViewModelProviders returns the same
        // instance across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_settings_layout, container, false);

        //operator code
        iOperatorCodeEdit = (EditText) view.findViewById(R.id.etOpNo);
        // Platinum users never see the operator code field, yet it is still filled below and still
        // read by SaveSettings.
        if(GlobalConfiguration.isPlutinumUser)
        {
            iOperatorCodeEdit.setVisibility(View.GONE);
        }
        //Sip Username
        iSipUsernameEdit = (EditText)view.findViewById(R.id.etUserName);

        //Sip Password
        iSipPasswordEdit = (EditText)view.findViewById(R.id.etPassword);

        //Sip PhoneNo
        iSipPhoneNoEdit = (EditText)view.findViewById(R.id.etMobile);

        //Sip IP, port and balance url
        iSipIPEdit = (EditText)view.findViewById(R.id.etIP);
        iSipPortEdit = (EditText)view.findViewById(R.id.etPort);
        iSipBalanceUrlEdit = (EditText)view.findViewById(R.id.etBalanceUrl);

        if (iOperatorCodeEdit!=null)
        {
            String newOpNoValue = "";
            if(GlobalConfiguration.isBaseUser)
            {
                // Undoes the prefixing in SaveSettings by cutting as many leading characters as
                // baseOperatorCode has digits, e.g. 8812 with base 88 shows "12"; a code no longer
                // than the base shows an empty field.
                if(iOperatorCode>0 && String.valueOf(iOperatorCode).length() > String.valueOf(GlobalConfiguration.baseOperatorCode).length())
                {
                    newOpNoValue = String.valueOf(iOperatorCode).substring(String.valueOf(GlobalConfiguration.baseOperatorCode).length());
                }
            }
            else
            {
                // A zero or negative stored code shows an empty field rather than 0.
                if(iOperatorCode>0)
                    newOpNoValue = String.valueOf(iOperatorCode);
            }
            iOperatorCodeEdit.setText(newOpNoValue);
        }
        if (iSipUsernameEdit!=null)
        {
            iSipUsernameEdit.setText(iSipUsername);
        }
        if (iSipPasswordEdit!=null)
        {
            iSipPasswordEdit.setText(iSipPassword);
        }
        if (iSipPhoneNoEdit!=null)
        {
            iSipPhoneNoEdit.setText(iSipPhoneNo);
        }
        if (iSipIPEdit!=null)
        {
            iSipIPEdit.setText(iSipIP);
        }
        if (iSipPortEdit!=null)
        {
            iSipPortEdit.setText(iSipPort);
        }

        if (iSipBalanceUrlEdit!=null)
        {
            iSipBalanceUrlEdit.setText(iSipBalanceUrl);
        }

        Button btSave = (Button) view.findViewById(R.id.btSave);
        Button btExit = (Button) view.findViewById(R.id.btExit);
        btExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit only switches to tab 0; nothing typed is written back to the statics.
                    EventBus.getDefault().post(new SwithTabEvent(0));
                }
            });
        btSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaveSettings(false);
                }
            });

        return view;
    }
}
