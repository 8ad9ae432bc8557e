package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {
    private static View view;
    private static Context context;
    private static String SQL = "";
    public static String Password="";

    // Asks for the custom price password; a valid entry is stored and logged.
    private void btnDisOnClickListener(Button btnDis)
    {
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
                alert.setTitle("Fill Password");

                Password = "";
                final EditText input = new EditText(v.getContext());
                alert.setView(input);
                input.setSelectAllOnFocus(true);
                input.setText("");
                input.setSingleLine(true);
                input.setGravity(Gravity.CENTER);
                input.setMaxWidth(10);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Dialog d = (Dialog) dialog;
                        if (input.getText().toString().trim().length() > 0)
                        {
                            if (OnlyHexInString(input.getText().toString().trim()))
                            {
                                try
                                {
                                    if (checkPassword(input.getText().toString().trim()))
                                    {
                                        Password = input.getText().toString().trim();

                                        Calendar cal = Calendar.getInstance();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        SQL = "Insert Into LOG (USER_NAME , ORG_CODE , PROG_CODE , START_TIME , DESC1 ) " +
                                                " Values ('" + UserInfo.SalemanCode + "','" + UserInfo.OrgCode + "','MiKioskSystem','" +
                                                sdf.format(cal.getTime()) + "','For Use Custom Price')";
                                        LoginActivity.DAL.InsertCmd(SQL);

                                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                                        {
                                            alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", d.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                        }
                                        else
                                        {
                                            alertnoiteminlist("Successfully Save!", d.getContext(), "Information");
                                        }
                                    }
                                    else
                                    {
                                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                                        {
                                            alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                        }
                                        else
                                        {
                                            alertnoiteminlist("Invalid password!", d.getContext(), "Warning");
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    throw e;
                                }
                            }
                            else
                            {
                                if (common.LANGUAGE_INFO.equals("LOCAL"))
                                {
                                    alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                }
                                else
                                {
                                    alertnoiteminlist("Invalid password!", d.getContext(), "Warning");
                                }
                            }
                        }
                        else
                        {
                            if (common.LANGUAGE_INFO.equals("LOCAL"))
                            {
                                alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                            }
                            else
                            {
                                alertnoiteminlist("Please fill the password.", d.getContext(), "Warning");
                            }
                        }
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        });
    }
}
