/*
 * Holds process-wide settings and running totals as public static fields that other code reads and
 * overwrites directly, next to helpers that keep no state of their own. The static helpers format
 * and compare dd/MM/yyyy dates, shift today by months or days, and turn strings into hex or Base64
 * and back. They also build a second-resolution document number from the clock, adjust EditText
 * input and fonts across a view tree, and drain a reader into a string. Two parts need an
 * instance: hex decoding, and number-to-words, where translateWholeNumber recurses into itself and
 * ends in ones and tens.
 */
package com.zaltavex.cashsalesystem.Util;

import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.format.Time;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lombok.SneakyThrows;

public class common {
    
	/**
	 * Each field below is a plain static with no synchronization, so a value set anywhere is seen
	 * by every later reader in the process and the last write wins.
	 */
	public static String Ref_Move_Out_Org="";
	public static String Ref_Move_In_Org="";
	public static String MODULE_NAME="";
	public static String ORDER_RECEIPT_FLAG="";
    public static String OPERATION_CODE="";
	public static String CheckHourlyOnline ="";
    public static String LANGUAGE_INFO ="";
    public static String GL_BRANCH="";
    public static String Dis_Approve="N";
    public static String Cancel_Approve="N";
    /**
     * These amounts are ints, so any fractional part has to be dropped or scaled before it is
     * stored.
     */
    public static int DisAmt=0;
    public static int NetAmt=0;
    public static int VatAmt=0;
    public static int ChangeAmt=0;
    public static int CashAmt=0;
    public static int ServiceCharge=0;
    public static String MODE="";
	public static String reprint="";
    public static String MIC_DOCTYPE="00";
    public static String SO_DOCUMENT_TYPE="";
    public static String PO_DOCUMENT_TYPE="";
    public static String STOCK_CONTROL_FLAG="";
    public static String CashDocumentNo ="";
    public static String CustomerGender ="";
    public static String CustomerAge ="";
	public static int TOTAL_METHOD_NO = 17;
	public static String ApkUpdFlag="Y";
	public static String VIDEO_PATH ="";
	public static String VIDEO_URL ="";
	public static long SO_AMT = 0;
    public static long CREDIT_AMT = 0;
	public static String USERID_SETUP ="";
	public static String PrintCutting ="N";
	public static String ServicePer ="";
    public static String DEVICE ="";
    public static String PRINTER_TYPE = "BT";
    public static String PRINTER_NAME ="";
    public static String PRINTER_ADDRESS ="";
    public static int PRINTER_PORT = 1433;
    public static String PRINTER_STATUS ="";
    public static String DB_NAME ="";
    public static String DB_PASSWORD ="";
    public static String DB_USERNAME ="";
    public static String IP ="";
    public static String PORT ="";
    public static String CONNECTED ="";
    public static String ADDRESS_URL ="";
    public static String START_DATE;
    public static String END_DATE;
    public static int Year=0;
    public static String _date;
    public static String _Enddate;
    public static String PACKAGE_NAME ="";
    public static String SYSTEM_DATE;
    public static int SYNC_COUNT = 0;
    public static String CUSTOMER_CODE = "";
    public static String SyncDocumentNo_H ="";
    public static String SyncDocumentNo_D ="";
    public static int UPDATE_TRN_COUNT = 0;
    public static String FIRSTCLEAR = "";
    public static String DIS_PRODGROUP = "";
    public static String DisableImage = "N";
    public static String OpenCashDrawer = "N"; // Y=Open after printing & N=Do not open
    public static String document_No ="";
    public static String DOCUMENT_NO ="";
	public static String syncAll ="";
    public static String syncDocumentNo_OH ="";    
    public static String Disable_Township ="Y";
    public static String CUSTOMER ="";
    public static String NETWORK_PRINTER_IP_1 ="";
    public static String NETWORK_PRINTER_IP_2 ="";
    public static int NETWORK_PRINTER_PORT_1 =9100;
    public static int NETWORK_PRINTER_PORT_2 =9100;
    public static boolean CASHER_PRINTER_OFF = false;
    public static boolean KITCHEN_PRINTER_OFF = false;
    public static int CASHER_PRINTER_PCOUNT = 1;
    public static int KITCHEN_PRINTER_PCOUNT = 1;
    public static String COMPANY_NAME ="";
    public static String synccustomerSurveyDocNo = "";
    public static String YTDCF_FLAG = "N"; // Y= Year To Date Carry Forward
    public static boolean CHECKED_TYPE_QTY = false;
    public static String CANCELALL_FLAG = "N";

    /**
     * SneakyThrows lets the checked ParseException from parse leave the method without a throws
     * clause, so unparseable input reaches the caller as an exception rather than an empty result.
     */
    @SneakyThrows
    public static String changeDateFormat(String strDate, String dateform, String newDateform) {
        Date newDate;
        String resultDate = "";
        // Only strings longer than 20 characters are cut to their first 19, so a 23-character
        // value with milliseconds keeps just its date and seconds; a 20-character string is passed
        // through whole.
        if(strDate.length()>20) strDate=strDate.substring(0, 19);
        SimpleDateFormat format = new SimpleDateFormat(dateform);
        newDate = format.parse(strDate);
        format = new SimpleDateFormat(newDateform);
        resultDate = format.format(newDate);
        return resultDate;
    }

    /**
     * The calendar is shifted by datediff months before the year is read, so a datediff of -1 in
     * January returns the previous year; the returned year comes from the calendar, not from the
     * formatted text.
     */
    public static int GetYear(String dateform, int datediff) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, datediff);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateform);
        dateFormat.format(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.add clamps the day, so adding one month from the 31st into a 30-day month gives the
     * 30th.
     */
    public static String GetDate(String dateform, int datediff) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.add(Calendar.MONTH, datediff);
  	    Date date = calendar.getTime();
  	    SimpleDateFormat dateFormat = new SimpleDateFormat(dateform);
  	    return dateFormat.format(date);
  	}
  	public static String GetCurrentDate(String dateform, int datediff) {
  		Calendar calendar = Calendar.getInstance();
  	    // Shifting by DAY_OF_YEAR still carries across month and year ends, because Calendar.add
  	    // normalizes the result.
  	    calendar.add(Calendar.DAY_OF_YEAR, datediff);
  	    Date date = calendar.getTime();
  	    SimpleDateFormat dateFormat = new SimpleDateFormat(dateform);
  	    return dateFormat.format(date);
  	}

  	/**
  	 * Returns true when both strings fall on the same day. An empty date1 stands for today, and
  	 * any other date1 must be at least 10 characters long or substring throws. If parsing fails
  	 * the method returns true, because result is only cleared after both parses succeed.
  	 */
  	public static boolean compareDate_(String date1, String date2) {
        Boolean result = true;
        if(date1.equals("")) date1= common.GetCurrentDate("dd/MM/yyyy",0);
        else date1 = date1.substring(0,10);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date11 = new Date();
        Date date22 = new Date();
        try {
            date11 = sdf.parse(date1);
            date22 = sdf.parse(date2);
            // Both dates are parsed at midnight, so comparing their milliseconds compares whole
            // days.
            if(date11.compareTo(date22)!=0){
                result =false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns false only when date1 is strictly earlier than date2, so equal or later dates give
     * true; empty date1, truncation and parse failure behave as in compareDate_.
     */
    public static boolean compareDate2(String date1, String date2) {
        Boolean result = true;
        if(date1.equals("")) date1= common.GetCurrentDate("dd/MM/yyyy",0);
        else date1 = date1.substring(0,10);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date11 = new Date();
        Date date22 = new Date();
        try {
            date11 = sdf.parse(date1);
            date22 = sdf.parse(date2);
            if (date11.before(date22)) {
                result = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

  	/**
  	 * Trims the input, then writes each character as uppercase hex of its code with no padding, so
  	 * "ab" becomes "6162". PasswordDecription reads back fixed two-digit pairs, so a round trip
  	 * holds only for character codes from 0x10 to 0xFF.
  	 */
  	public static String PasswordEncription(String password){
		String result="";
		password = password.trim();
		while(password.length()>0) {
			char ch = password.substring(0,1).toString().charAt(0);
			String t = Integer.toHexString(ch).toUpperCase();
			password = password.substring(1);
			result = result + t;
		}
		return result;
	}
	/** A keypad's quantity, or 0 when the text is empty or too long for an int. */
	public static int parseQty(String text) {
		try {
			// Leading and trailing spaces are trimmed first, so " 5 " gives 5 and "-3" gives -3; a
			// null text throws from trim instead of returning 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean CheckString(String words,String condition){
		// String.matches needs the whole string to match the pattern, not just a part of it, and a
		// malformed pattern throws PatternSyntaxException.
		return words.matches(condition);
	}
	  public static String Decode(String dec){
	 	    String result="";
	 	    try {
	 	    	// Android's Base64.decode throws IllegalArgumentException on malformed input, and
	 	    	// that exception is not caught here.
	 	    	byte[] data = Base64.decode(dec, Base64.DEFAULT);  //DEFAULT
	          result = new String(data, "UTF-8");
	      } catch (UnsupportedEncodingException e) {
	          e.printStackTrace();
	      }
	      return result;
	  }
	  /**
	   * With Base64.DEFAULT the output is wrapped at 76 characters and ends with a newline, so
	   * compare it trimmed.
	   */
	  public static String Encode(String token){
		    String result="";
		    try {
		    	 result = Base64.encodeToString(token.getBytes("UTF-8"),Base64.DEFAULT);  //DEFAULT
	       } catch (UnsupportedEncodingException e) {
	           e.printStackTrace();
	       }
		    return result;
		  }
	/**
	 * Builds yyyyMMddHHmmss from the local clock, 14 characters in all. Two calls within the same
	 * second return the same value.
	 */
	public static String timestampDocumentNo(){
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		String  S= String.valueOf(today.second);
		// Each field is zero-padded by length, so 9:05:07 becomes "090507".
		if(S.length()==1) S = "0"+ String.valueOf(today.second);
		String  M= String.valueOf(today.minute);
		if(M.length()==1) M = "0"+ String.valueOf(today.minute);
		String  H= String.valueOf(today.hour);
		if(H.length()==1) H = "0"+ String.valueOf(today.hour);
		S=H+M+S;	
		String D= String.valueOf(today.monthDay);
		if(D.length()==1) D = "0"+ String.valueOf(today.monthDay);
	    String Y= String.valueOf(today.year);
		// Time.month counts from 0, hence the +1 before padding.
		String MO= String.valueOf(today.month+1);
		if(MO.length()==1) MO = "0"+ String.valueOf(today.month+1);
		return Y+""+ MO+""+D+""+S;
	}
	
	public static void disableSoftInputFromAppearing(EditText editText) {
		   // From API 11 the field keeps a text input type and is made selectable; older versions
		   // get TYPE_NULL and stay focusable.
		   if (Build.VERSION.SDK_INT >= 11) {
		       editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		       editText.setTextIsSelectable(true);
		   } else {
		       editText.setRawInputType(InputType.TYPE_NULL);
		       editText.setFocusable(true);
		   }
		}
	
	/**
	 * Walks the tree depth-first, giving the font to every TextView (Buttons included, as TextView
	 * subclasses) and recursing into nested ViewGroups.
	 */
	public static void setFont(ViewGroup group, Typeface font ) {
		int count = group.getChildCount();
		View v;
         
		for(int i = 0; i < count; i++) {
			v = group.getChildAt(i);
			 
			if(v instanceof TextView) {
				((TextView)v).setTypeface(font);
			}
			 
			else if(v instanceof Button) {
				((Button)v).setTypeface(font);
			}
			else if(v instanceof ViewGroup)
				setFont((ViewGroup)v, font);
		}
	}
	  /*
	   * single digit
	   */
	  private String ones(String Number) {
		  // Non-numeric text throws NumberFormatException here; 0 matches no case and returns an
		  // empty string.
		  int _Number = Integer.valueOf(Number);
		  String name = "";

		  switch (_Number) {

		  case 1:
			  name = "One";
			  break;
		  case 2:
			  name = "Two";
			  break;
		  case 3:
			  name = "Three";
			  break;
		  case 4:
			  name = "Four";
			  break;
		  case 5:
			  name = "Five";
			  break;
		  case 6:
			  name = "Six";
			  break;
		  case 7:
			  name = "Seven";
			  break;
		  case 8:
			  name = "Eight";
			  break;
		  case 9:
			  name = "Nine";
			  break;
		  }
		  return name;
	  }

	  /*
	   * Tens
	   */
	  private String tens(String Number) {
		  // Round values and 10 to 19 come straight from the cases.
		  int _Number = Integer.valueOf(Number);
		  String name = null;
		  switch (_Number) {
		  case 10:
			  name = "Ten";
			  break;
		  case 11:
			  name = "Eleven";
			  break;
		  case 12:
			  name = "Twelve";
			  break;
		  case 13:
			  name = "Thirteen";
			  break;
		  case 14:
			  name = "Fourteen";
			  break;
		  case 15:
			  name = "Fifteen";
			  break;
		  case 16:
			  name = "Sixteen";
			  break;
		  case 17:
			  name = "Seventeen";
			  break;
		  case 18:
			  name = "Eighteen";
			  break;
		  case 19:
			  name = "Nineteen";
			  break;
		  case 20:
			  name = "Twenty";
			  break;
		  case 30:
			  name = "Thirty";
			  break;
		  case 40:
			  name = "Fourty";
			  break;
		  case 50:
			  name = "Fifty";
			  break;
		  case 60:
			  name = "Sixty";
			  break;
		  case 70:
			  name = "Seventy";
			  break;
		  case 80:
			  name = "Eighty";
			  break;
		  case 90:
			  name = "Ninety";
			  break;
		  default:
			  // Other positive values are split into their tens digit with a 0 appended and their
			  // last digit, so "23" becomes tens("20") + " " + ones("3"), giving "Twenty Three".
			  if (_Number > 0) {
				  name = tens(Number.substring(0, 1) + "0") + " "
				  + ones(Number.substring(1));
			  }
			  break;
		  }
		  return name;
	  }

	  /**
	   * Positive numbers of up to 10 digits are read by splitting off the leading group, naming
	   * it, adding the scale word and recursing on the rest. For example "1234" gives "One" + "
	   * Thousand " + "Two Hundred Thirty Four". Zero, negative, longer or non-numeric input
	   * returns an empty string, since exceptions are swallowed.
	   */
	  private String translateWholeNumber(String number) {
		  String name = "";
		  String endsName = "";
		  boolean beginsZero = false, isDone = false;
		  int indx = 0;
		  try {
			  if (Double.parseDouble(number) > 0) {
				  beginsZero = number.startsWith("0");
				  switch (number.length()) {
				  case 1: // ones' range

					  name = ones(number);
					  isDone = true;
					  break;

				  case 2: // tens' range
					  name = tens(number);
					  isDone = true;
					  break;

				  case 3: // hundreds' range
					  endsName = " Hundred ";
					  // indx is the length of the leading group: 1 for 3 digits; 1, 2 or 3 for 4
					  // to 6 digits and for 7 to 9 digits; and 1 for 10 digits.
					  indx = (number.length() % 3) + 1;
					  break;
				  case 4: // thousands' range
				  case 5:
				  case 6:
					  endsName = " Thousand ";
					  indx = (number.length() % 4) + 1;
					  break;
				  case 7: // millions' range
				  case 8:
				  case 9:
					  endsName = " Million ";
					  indx = (number.length() % 7) + 1;
					  break;
				  case 10:
					  endsName = " Billion ";
					  indx = (number.length() % 10) + 1;
					  break;
				  default:
					  isDone = true;
					  break;
				  }
				  if (!isDone) {

					  name = translateWholeNumber(number.substring(0, indx))
					  + endsName
					  + translateWholeNumber(number.substring(indx));
					  if (beginsZero) {
						  name = " and " + name.trim();
					  }
				  }

				  // When both halves translate to empty, only the scale word is left, so this
				  // group yields nothing; "1000" therefore ends as "One Thousand", because "000"
				  // is not positive.
				  if (name.trim().equals(endsName.trim())) {
					  return "";
				  }
			  }
		  } catch (Exception e) {
		  }
		  return name.trim();
	  }
	  
	  public String PasswordDecription(String password) {
	      String result="";
	      
	      // each character is stored as two hex digits
	      while(password.length()>0) {
	    	  
	          // The input must have an even length; a single leftover character makes substring(0,
	          // 2) throw.
	          String t=password.substring(0,2);
	      	  // Each pair is read as base-16, so "61" gives 97, which is 'a'; a non-hex pair
	      	  // throws NumberFormatException.
	      	  BigInteger aaa=new BigInteger(t,16);	        	    
              int code=aaa.intValue(); 
	          char ch =  (char)code;	          
	          result=result+String.valueOf(ch).toString();
	          password=password.substring(2);         
	      }
		return result;
	  }
	 
	  public static int getHour(String start ,String end){
		  // kk is the 1-24 hour field. If either string fails to parse, that side stays at the
		  // moment its Date was created.
		  SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");        
		  Date startDate=new Date();
		  Date endDate=new Date();
		  try {
		  startDate = format.parse(start);
		  endDate = format.parse(end);
		    } catch (ParseException e) {
		  e.printStackTrace();
		 }
		  // Get msec from each, and subtract.
		  long timestamp = endDate.getTime();
		  long timestamp2 = startDate.getTime();
		  long diff = (timestamp-timestamp2)/1000 ;
		  // Integer division cuts toward zero, so 2 hours 59 minutes gives 2, and an end time
		  // before the start gives a negative count.
		  int diffInHours = (int)(diff / 3600);
		  
          return diffInHours;
		  }

	/**
	 * Reads 1024-character chunks until read returns -1, then trims the whole text; the reader is
	 * not closed here, so the caller still has to close it.
	 */
	public static String ConvertReaderToString(InputStreamReader is) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[1024];
		int read;
		while ((read = is.read(buffer, 0, buffer.length)) != -1) {
			sb.append(buffer, 0, read);
		}
		return sb.toString().trim();
	}
}
