/*
 * Shows hotline contact details for the organisation code referenced by the logged-in user's org,
 * and lets the user dial up to three hotline numbers. onCreateView inflates the layout, init finds
 * the views, and this fragment is registered as the click listener for each number's text and row.
 * bindContactInfo then runs two queries, first for the referenced org code and then for that
 * code's non-cancelled hotline rows, and fills the views from the first row only. A tap dials
 * through ACTION_CALL when CALL_PHONE is granted. Otherwise the row's number goes into
 * pendingHotLine and onRequestPermissionsResult repeats the call once the permission is granted.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.ContactInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;

import java.util.List;

public class ContactUsFragment extends Fragment implements View.OnClickListener {
    List<ContactInfo> contactInfoList;
    TextView emailText, email2Text, hotLinePhoneText, hotLinePhone2Text, hotLinePhone3Text, faxText;
    LinearLayout hotLineLayout, hotLineLayout2, hotLineLayout3;
    View rootView;
    /**
     * Holds 1, 2 or 3 for the call to repeat after a permission grant, and 0 when none is waiting.
     */
    int pendingHotLine;

    /**
     * Clears any tabs left on HomeFragment's action bar, if that static bar has been set.
     */
    public ContactUsFragment() {
        if (HomeFragment.actionBar != null)
            HomeFragment.actionBar.removeAllTabs();

    }

    private void bindContactInfo() {
        // Looks up Ref_Org_Code for UserInfo.OrgCode; that looked-up value, not the user's own
        // code, filters the hotline query.
        String orgCode = LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + escapeLiteral(UserInfo.OrgCode) + "' ");
        // Rows count as active when CANCEL_FLAG is 'N' or NULL.
        String contactQuery = "Select Distinct * From VW_HOTLINE_INFO Where ORG_CODE ='" + escapeLiteral(orgCode) + "' and (CANCEL_FLAG ='N' OR CANCEL_FLAG IS NULL) ";
        contactInfoList = LoginActivity._MSDBConnection.SelectContactInfo(contactQuery);

        // Only the first row is used, and each empty field shows the "Not Avaliable" placeholder,
        // which the click handlers later test to block dialling.
        if (contactInfoList.size() > 0) {
            emailText.setText(contactInfoList.get(0).getEMAIL().equals("") ? "Not Avaliable" : contactInfoList.get(0).getEMAIL());
            email2Text.setText(contactInfoList.get(0).getEMAIL2().equals("") ? "Not Avaliable" : contactInfoList.get(0).getEMAIL2());
            faxText.setText(contactInfoList.get(0).getFAX().equals("") ? "Not Avaliable" : contactInfoList.get(0).getFAX());
            hotLinePhoneText.setText(contactInfoList.get(0).getPHONE_NO1().equals("") ? "Not Avaliable" : contactInfoList.get(0).getPHONE_NO1());
            hotLinePhone2Text.setText(contactInfoList.get(0).getPHONE_NO2().equals("") ? "Not Avaliable" : contactInfoList.get(0).getPHONE_NO2());
            hotLinePhone3Text.setText(contactInfoList.get(0).getPHONE_NO3().equals("") ? "Not Avaliable" : contactInfoList.get(0).getPHONE_NO3());

            // An empty number hides its row; INVISIBLE keeps the row's space in the layout.
            if (contactInfoList.get(0).getPHONE_NO1().equals(""))
                hotLineLayout.setVisibility(View.INVISIBLE);

            if (contactInfoList.get(0).getPHONE_NO2().equals(""))
                hotLineLayout2.setVisibility(View.INVISIBLE);

            if (contactInfoList.get(0).getPHONE_NO3().equals(""))
                hotLineLayout3.setVisibility(View.INVISIBLE);
        } else {
            // With no rows, only the first call row is hidden; the other rows, emails and fax keep
            // whatever text the layout gives them.
            hotLineLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Doubles each single quote so the value stays inside the SQL literal; a null input comes back
     * as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds a tel: URI from the displayed text. ACTION_CALL dials directly and needs CALL_PHONE,
     * so without that permission this records 1 and requests it with code 123, and the call is
     * retried from onRequestPermissionsResult.
     */
    private void callHotLinePhone() {
        String tel = "tel:" + hotLinePhoneText.getText().toString();

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            pendingHotLine = 1;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse(tel)));
        }
    }

    /**
     * Same flow for the second number, recording 2 as the pending call.
     */
    private void callHotLinePhone2() {
        String tel = "tel:" + hotLinePhone2Text.getText().toString();

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            pendingHotLine = 2;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse(tel)));
        }
    }

    /**
     * Same flow for the third number, recording 3 as the pending call.
     */
    private void callHotLinePhone3() {
        String tel = "tel:" + hotLinePhone3Text.getText().toString();

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            pendingHotLine = 3;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse(tel)));
        }
    }

    /**
     * Must run before the listeners are set and before bindContactInfo, because both use these
     * views.
     */
    private void init() {
        emailText = (TextView) rootView.findViewById(R.id.tvEmail);
        email2Text = (TextView) rootView.findViewById(R.id.tvEmail2);
        hotLinePhoneText = (TextView) rootView.findViewById(R.id.txtHotLinePhone);
        hotLinePhone2Text = (TextView) rootView.findViewById(R.id.txtHotLinePhone2);
        hotLinePhone3Text = (TextView) rootView.findViewById(R.id.txtHotLinePhone3);
        faxText = (TextView) rootView.findViewById(R.id.txtFax);
        hotLineLayout = (LinearLayout) rootView.findViewById(R.id.linCallHotLine);
        hotLineLayout2 = (LinearLayout) rootView.findViewById(R.id.linCallHotLine2);
        hotLineLayout3 = (LinearLayout) rootView.findViewById(R.id.linCallHotLine3);
    }

    /**
     * Tests only the first hotline's text against the placeholder written by bindContactInfo. The
     * result gates the first call row.
     */
    private boolean validate() {
        return hotLinePhoneText.getText().toString().equals("Not Avaliable") ? false : true;

    }

    @Override
    public void onClick(View view) {
        // A tap on a row or on its phone text dials that row's number.
        switch (view.getId()) {
            case R.id.txtHotLinePhone:
            case R.id.linCallHotLine:
                if (validate())
                    callHotLinePhone();
                break;
            case R.id.txtHotLinePhone2:
            case R.id.linCallHotLine2:
                // Rows two and three use the same placeholder test inline that validate applies to
                // row one.
                if (!hotLinePhone2Text.getText().toString().equals("Not Avaliable"))
                    callHotLinePhone2();
                break;
            case R.id.txtHotLinePhone3:
            case R.id.linCallHotLine3:
                if (!hotLinePhone3Text.getText().toString().equals("Not Avaliable"))
                    callHotLinePhone3();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_contactus, container, false);
        init();
        // Each number's text and its row both route to onClick, which tells them apart by view id.
        hotLinePhoneText.setOnClickListener(this);
        hotLineLayout.setOnClickListener(this);
        hotLinePhone2Text.setOnClickListener(this);
        hotLineLayout2.setOnClickListener(this);
        hotLinePhone3Text.setOnClickListener(this);
        hotLineLayout3.setOnClickListener(this);
        // Runs after the listeners are attached, so placeholder text and hidden rows are set
        // before any tap can arrive.
        bindContactInfo();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 123 is the request code used by all three call methods. On grant, only the call
            // method that requested the permission runs again and starts its ACTION_CALL.
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (pendingHotLine == 1)
                        callHotLinePhone();
                    else if (pendingHotLine == 2)
                        callHotLinePhone2();
                    else if (pendingHotLine == 3)
                        callHotLinePhone3();
                    // Resetting to 0 means a later grant under code 123 does not dial again.
                    pendingHotLine = 0;
                } else {
                    // On denial nothing is dialled and pendingHotLine is left unchanged.
                    Log.d("TAG", "Call Permission Not Granted");
                }
                break;
            }
        }
    }
}
