/*
 * Shows two check boxes that behave as a one-of-two language choice, and on Save stores that
 * choice both in memory and in the MAS_LANGUAGE_CONFIG table. init checks the box that matches
 * common.LANGUAGE_INFO and sets the heading in that language. The click listeners keep the boxes
 * exclusive and record the choice in selectedLanguage, which Save then reads. Save cancels every
 * existing config row, inserts one active row, and shows a dialog in the chosen language.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

public class LanguageSettingFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener {

    Context appContext;
	CheckBox englishCheckBox;
	CheckBox localCheckBox;
	Button saveButton;
    TextView languageLabel;

    /**
     * init always replaces this empty value with "LOCAL" or "ENGLISH", so Save never stores an
     * empty language.
     */
    String selectedLanguage ="";

	public LanguageSettingFragment(){
        if(HomeFragment.actionBar != null) {
            HomeFragment.actionBar.removeAllTabs();
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_language_setting, container, false);

        // appContext must be set before init, because init loads the local font from its assets.
        appContext = this.getActivity().getApplicationContext();
        init(rootView);
		englishCheckBox.setOnCheckedChangeListener(this);
		localCheckBox.setOnCheckedChangeListener(this);
		btnSave_LSButtonsetOnClickListener(saveButton);

        // Each click forces the tapped box back on and the other box off, so tapping an
        // already-checked box cannot leave both unchecked.
        englishCheckBox.setOnClickListener(new View.OnClickListener()     {
            @Override
            public void onClick(View v)
            {
                localCheckBox.setChecked(false);
                englishCheckBox.setChecked(true);
                selectedLanguage = "ENGLISH";

            }
        });

        localCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                englishCheckBox.setChecked(false);
                localCheckBox.setChecked(true);
                selectedLanguage = "LOCAL";
            }
        });
		return rootView;
	}

    private void btnSave_LSButtonsetOnClickListener(Button b) {
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String message;
                String title;

                // The warning branch runs only when neither box is checked.
                if(englishCheckBox.isChecked() || localCheckBox.isChecked()){

                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    // The %k pattern gives a 24-hour hour padded with a space, so 9:05:07 is
                    // written as " 9:05:07".
                    String createdate = now.format("%d/%m/%Y %k:%M:%S");

                    // The in-memory setting changes before the database writes, so it stays
                    // changed even if the insert below reports no rows.
                    common.LANGUAGE_INFO = selectedLanguage;

                    // This UPDATE has no WHERE clause, so it marks every existing row cancelled.
                    // It must run before the insert, or the new row would be cancelled too,
                    // leaving exactly one row with flag 'N'.
                    String updatequery ="UPDATE MAS_LANGUAGE_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='"+createdate+"' , LAST_USER_ID='"+ UserInfo.SalemanCode +"'  ";
                    LoginActivity.DAL.UpdateCmd(updatequery);

                    String insertquery="Insert Into MAS_LANGUAGE_CONFIG(LANGUAGE_NAME , CREATE_DATE , USER_CREATE , LAST_UPDATE_DATE ,CANCEL_FLAG) Values('"+common.LANGUAGE_INFO +"'  , '"+createdate+"' , '"+ UserInfo.SalemanCode +"' , '"+createdate+"' , 'N' ) ";
                    int result = LoginActivity.DAL.InsertCmd(insertquery);
                    // A zero result returns silently, with no dialog.
                    if(result > 0) {

                        // The success text follows the language that was just saved, so switching
                        // to LOCAL answers in the local language right away.
                        boolean local= common.LANGUAGE_INFO.equals("LOCAL") ?true:false;
                        title=local ?"\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a":"Information" ;
                        message = local ?"\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038":"Successfully Save." ;

                    }else return;

                } else{
                    // The warning uses the language that is still active, since nothing was saved.
                    boolean local= common.LANGUAGE_INFO.equals("LOCAL") ?true:false;
                    message =local ? "\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b":"Please choose the language.";
                    title=local ?"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a":"Warning" ;
                }
                HomeFragment.alertnoiteminlist(message,  v.getContext(), title);

            }

        });
    }

    private void init(View view) {

        englishCheckBox = (CheckBox) view.findViewById(R.id.chkEnglish);
        localCheckBox = (CheckBox) view.findViewById(R.id.chkLocal);
        saveButton = (Button) view.findViewById(R.id.btnSave_LS);
        languageLabel =(TextView)view.findViewById(R.id.lblLanguage_S);

        // The pre-checked box must match the language that Save stores
        if (common.LANGUAGE_INFO.equals("LOCAL")){
            selectedLanguage ="LOCAL";
            englishCheckBox.setChecked(false);
            localCheckBox.setChecked(true);
            languageLabel.setText("\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038");
            // Only the local-language heading gets the custom font from the assets "fonts" folder;
            // the English heading keeps the default typeface.
            Typeface myTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/"+FontInfo.default_font);
            languageLabel.setTypeface(myTypeface);
        }else {
            selectedLanguage ="ENGLISH";
            englishCheckBox.setChecked(true);
            localCheckBox.setChecked(false);
            languageLabel.setText("Language Setting");
        }



    }



	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

	}
}
