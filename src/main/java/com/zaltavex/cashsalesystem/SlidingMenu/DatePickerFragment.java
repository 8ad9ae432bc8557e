/*
 * Wraps a DatePickerDialog in a DialogFragment. setArguments stores the year, zero-based month and
 * day to open on, and setCallBack stores the listener for the chosen date. Both must be called
 * before show, because the dialog is built in onCreateDialog.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DatePickerFragment extends DialogFragment {

	int year, month, day;
	DatePickerDialog.OnDateSetListener callBack;

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);

		// A missing key reads as 0 through Bundle.getInt.
		year = args.getInt("year");
		month = args.getInt("month");
		day = args.getInt("day");
	}

	public void setCallBack(DatePickerDialog.OnDateSetListener _dateListener) {

		callBack = _dateListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), callBack, year, month, day);
	}

	public class DialogButtonClickHandler implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int clicked) {
			
		}
	}
}
