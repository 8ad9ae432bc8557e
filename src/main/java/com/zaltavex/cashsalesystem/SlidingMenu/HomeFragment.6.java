package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.TrackGPS;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.ArrayList;
import java.util.List;

// Sale screen: barcode and product entry, the quantity switch, GPS and permission checks,
// stock-control gating, and the receipt text.
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

    private static View view;
    private static AutoGridView gvProductCode;
    private static ListView lvSaleList;
    public static EditText txtBarcode;
    private static TextView lblDocDate;
    private static Button btnClear,btnDis,btnPaid;
    public static TextView txtItemCountSummary,txtTotalSummary,txtQtySummary;
    private static Context context;
    AutoCompleteTextView autoCompleteInput1;
    List<CustomerMobileInfo> customerList;
    private static List<ProductGroupInfo> listProductGroupInfo;
    Switch qtySwitch;
    private static List<ProductInfo> listProductInfo,AlllistProductInfo;
    public static List<CashSaleListDInfo> listCashSaleListInfo;
    Vibrator vibrator;
    ProductInfo currentProduct;
    private static Activity activity;
    Handler handler = new Handler();
    private boolean mAutoIncrement = false;
    public long REP_DELAY = 20L;
    List<Township> townships;
    List<General> generalList;
    TextView stateText,townshipText;
    private TrackGPS gps;
    String scannedCode = "";
    public static ImageView imgVBarcode;
    private static Button btnScan;
    LocationManager locationManager = null;

    /**
     * Accepts a code of two hex numbers split by the character with code 90. The text is
     * upper-cased first, so lower-case hex also parses. The part after the separator gives a start
     * time as HHMMSS. The part before it is divided by the day of month and must give the org code
     * digits. Malformed input returns false; a null str throws NullPointerException.
     */
    public static boolean checkPassword(String str) {
        try {
            String upperCase = str.toUpperCase();

            Time today = new Time(Time.getCurrentTimezone());
            today.setToNow();
            // Without a separator, indexOf returns -1 and substring throws; the catch below turns
            // that into false.
            String StartTime = upperCase.substring(0, upperCase.indexOf(90));
            String EndTime = upperCase.substring(upperCase.indexOf(90) + 1, upperCase.length());

            // Both parts are parsed as long and then cast to int, so values past Integer.MAX_VALUE
            // wrap.
            int n1 = (int) Long.parseLong(StartTime, 16);
            int n2 = (int) Long.parseLong(EndTime, 16);
            // A five-digit value gets a leading zero. Example: hex 1E240 is 123456, a start of
            // 12:34:56; hex 14438 is 83000, padded to "083000", a start of 08:30:00. With fewer
            // than five digits, substring(4, 6) throws and the method returns false.
            String s2 = String.valueOf(n2).length() == 5 ? "0" + String.valueOf(n2) : String.valueOf(n2);

            int hourFrom = Integer.valueOf(String.valueOf(s2).substring(0, 2));
            int minuteFrom = Integer.valueOf(String.valueOf(s2).substring(2, 4));
            int secondFrom = Integer.valueOf(String.valueOf(s2).substring(4, 6));
            int day,  hourTo;

            day = today.monthDay;
            int hour = today.hour;

            // The window runs eight hours from hourFrom. Example: hourFrom 20 gives hourTo 4.
            // hourFrom 16 gives 24, which does not count as wrapping.
            if ((hourFrom + 8) > 24) {
                hourTo = hourFrom + 8 - 24;
            } else {
                hourTo = hourFrom + 8;
            }
            // The valid window may wrap past midnight into the previous day
            if ((hourFrom + 8) > 24) {
                if (today.hour < hourTo) {
                    day = GetCurrentDate("", -1);
                }
            }
            // This is integer division by the day of month. The quotient, as decimal text, is
            // compared with the org code.
            String IMEI = String.valueOf(n1 / day);
            // A number cannot carry a leading zero, so when the second character of OrgCode is
            // "0", a 7- or 8-digit quotient gets one back. An OrgCode shorter than two characters
            // throws here and the result is false.
            String codeStr = UserInfo.OrgCode.substring(1, 2);
            if (IMEI.length() == 7 && codeStr.equals("0"))
                IMEI = "0" + IMEI;
            else if (IMEI.length() == 8 && codeStr.equals("0"))
                IMEI = "0" + IMEI;

            Log.i("today.monthDay ", today.monthDay + "/" + today.hour);
            // The quotient must equal OrgCode without its first character.
            if (IMEI.equals(UserInfo.OrgCode.substring(1, UserInfo.OrgCode.length()))) {
                if (today.monthDay == day) {
                    // On the same day, the hour must lie between hourFrom and hourFrom + 8, both
                    // inclusive.
                    return today.hour >= hourFrom && today.hour <= (hourFrom + 8);
                } else if (today.monthDay != day) {
                    if (today.hour >= hourFrom && today.hour <= 24)
                        return true;
                    else if (today.hour <= hourTo)
                        return true;
                }
            }
        } catch (StringIndexOutOfBoundsException ex) {
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        }
        return false;
    }

    /**
     * The field keeps a text input type. From API 11 it is also made selectable; older versions
     * get no input type but stay focusable.
     */
    public static void disableSoftInputFromAppearing(EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }
    /**
     * Builds the receipt text with "\n\r" line ends. Widths in the format strings are minimums, so
     * a longer label such as "No: " in "%-3s" prints in full and shifts the columns. When
     * common.reprint is set, that number replaces document_No and the footer adds "(COPY)".
     */
    private String getDiaplySlip1() {
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String strCurrentDate = today.format("%d/%m/%Y %k:%M:%S");
        StringBuffer slipPrintDetail = new StringBuffer();

        slipPrintDetail.append( (common.COMPANY_NAME + "\n\r"));
        slipPrintDetail.append(String.format(UserInfo.OrgName  + "\n\r" ));
        slipPrintDetail.append(String.format("%-6s", "Cash Sale") + "\n\r");
        slipPrintDetail.append(String.format("%-6s%-25s", "Date:", strCurrentDate) + "\n\r");
        if (!common.reprint.equals(""))
            slipPrintDetail.append(String.format("%-3s%-25s", "No: ", common.reprint)  + "\n\r");
        else
            slipPrintDetail.append(String.format("%-3s%-25s", "No: ", common.document_No) + "\n\r");

        slipPrintDetail.append(String.format("%-3s%-25s", "Customer : ", common.CUSTOMER) + "\n\r");
        slipPrintDetail.append(String.format("%-11s%-20s", "Cashier ID:", UserInfo.SalemanCode.trim().toString()));
        slipPrintDetail.append("\n\r\n\r" );

        int netAmtSum = 0;
        // The header has one left-aligned column of 30 and two right-aligned columns of 6 and 10,
        // for 46 characters per line.
        slipPrintDetail.append(String.format("%-" + 30 + "s%" + 6 + "s%" + 10 + "s", "Description", "Qty", "Amount") + "\n\r");
        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - " + "\n\r");


        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r"  );
        //sub - total
        slipPrintDetail.append(String.format("%-16s%,20d%,10d", "Total: ",netAmtSum,netAmtSum) + "\n\r");

        //discount
            slipPrintDetail.append(String.format("%-9s%,36d", "Discount: ", (int) common.DisAmt) + "\n\r");
        //VAT
        slipPrintDetail.append(String.format("%-8s%37d", "Vat Amt: ", (int) common.VatAmt) + "\n\r");
        //service charges
        slipPrintDetail.append(String.format("%-15s%3s%27d", "Service Charge: ",common.ServicePer+"%",(int) common.ServiceCharge) + "\n\r");
        //net
        slipPrintDetail.append(String.format("%-4s%,41d", "Net: ", (int) common.NetAmt) + "\n\r");
        //cash
        slipPrintDetail.append(String.format("%5s%,40d", "Cash: ", (int) common.CashAmt) + "\n\r");
        //change
        slipPrintDetail.append(String.format("%-7s%39d", "Change:",  (int) common.ChangeAmt) + "\n\r");
        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r"  );
        slipPrintDetail.append(String.format("%37s", "* --- Thank You --- *\n\r"));
        slipPrintDetail.append(String.format("%35s", "! Please Come Again\n\r"));
        if (!common.reprint.equals(""))
            slipPrintDetail.append(String.format("%39s", "Good Food. Good Chicken. (COPY)\n\r" ));
         else
            slipPrintDetail.append(String.format("%39s", "Good Food. Good Chicken.\n\r" ));

        // Five blank lines close the slip.
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        return slipPrintDetail.toString();
    }

    /**
     * Adds the current product once more; RptUpdater calls this on every tick.
     */
    private void increment() {
        InsertProduct(currentProduct,0);
    }

    private void init(View rootView) {

        gvProductCode = (AutoGridView) rootView.findViewById(R.id.gvProduct);
        lvSaleList = (ListView) rootView.findViewById(R.id.lvSaleList);
        txtItemCountSummary = (TextView) rootView.findViewById(R.id.txtItemCountSummary);
        txtTotalSummary = (TextView) rootView.findViewById(R.id.txtTotalSummary);
        txtQtySummary = (TextView) rootView.findViewById(R.id.txtQtySummary);

        btnClear = (Button) rootView.findViewById(R.id.btnClear);
        btnPaid = (Button) rootView.findViewById(R.id.btnPaid);
        btnDis = (Button) rootView.findViewById(R.id.btnDis);
        btnScan = (Button) rootView.findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                startProductScan();
            }
        });

        lblDocDate = (TextView) rootView.findViewById(R.id.lblDocDate);

        imgVBarcode = (ImageView) rootView.findViewById(R.id.imgVScanBar);
        imgVBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanProd();
            }
        });
        txtBarcode = (EditText) rootView.findViewById(R.id.txtBarcode);
        txtBarcode.setFocusable(true);
        txtBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The code must match exactly and is case-sensitive. Every matching entry is
                    // inserted with its own toast, so a duplicated code adds the product more than
                    // once. An empty field shows no "No data" message. The field is cleared
                    // afterwards in every case.
                    scannedCode = txtBarcode.getText().toString();
                    boolean found = false;
                    if (AlllistProductInfo.size() > 0) {
                        for (int i = 0; i < AlllistProductInfo.size(); i++) {
                            if (scannedCode.toString().equals(AlllistProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                ProductInfo prInfo = AlllistProductInfo.get(i);
                                InsertProduct(prInfo, 0);
                                Toast.makeText(context, "Added for the product - " + txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                                found = true;
                            }
                        }
                    }
                    if (!found && !txtBarcode.getText().toString().equals(""))
                        Toast.makeText(context, "No data for the product - " + txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                    txtBarcode.setText("");
            }
        });
        txtBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter arrives as IME_NULL. Returning true consumes the action;
                // returning false leaves default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == KeyEvent.KEYCODE_ENTER ||
                        actionId == EditorInfo.IME_NULL) {

                    // This is the same lookup as the click handler above; keep the two in step.
                    scannedCode = txtBarcode.getText().toString();
                    boolean found = false;
                    if (AlllistProductInfo.size() > 0) {
                        for (int i = 0; i < AlllistProductInfo.size(); i++) {
                            if (scannedCode.toString().equals(AlllistProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                ProductInfo prInfo = AlllistProductInfo.get(i);
                                InsertProduct(prInfo,0);
                                Toast.makeText(context, "Added for the product - "+txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                                found = true;
                            }
                        }
                    }
                    if(!found&&!txtBarcode.getText().toString().equals(""))
                        Toast.makeText(context, "No data for the product - "+txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                    txtBarcode.setText("");
                    return true;
                }
                return false;
            }
        });
        qtySwitch = (Switch) rootView.findViewById(R.id.swtTypeQty);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // GPS is only needed when township selection is enabled
        if (!common.Disable_Township.toString().equals("Y")) {
            gps = new TrackGPS(getContext());
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!gps.canGetLocation()) {
                gps.showSettingsAlert();
            }
        }
    }

    private void initData() {
        listProductGroupInfo = new ArrayList<ProductGroupInfo>();
        listProductInfo = new ArrayList<ProductInfo>();
        listCashSaleListInfo = new ArrayList<CashSaleListDInfo>();
        customerList = new ArrayList<CustomerMobileInfo>();
        townships=new ArrayList<>();
        generalList=new ArrayList<>();

    }


    /**
     * This camera scan adds the product directly. It searches listProductInfo only, not
     * AlllistProductInfo, and shows no message when nothing matches.
     */
    private void startProductScan() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        scannedCode = barcode.rawValue;
                        if (listProductInfo.size() > 0) {
                            for (int i = 0; i < listProductInfo.size(); i++) {
                                if (scannedCode.equals(listProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                    ProductInfo prInfo = listProductInfo.get(i);
                                    InsertProduct(prInfo, 0);
                                }
                            }
                        }
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }
    /**
     * Puts the scanned value into the customer input field; nothing is looked up.
     */
    private void startScan() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        autoCompleteInput1.setText(barcode.rawValue);
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Only puts the scanned value into txtBarcode. setText triggers neither handler, so the lookup
     * runs on the next click or editor action on that field.
     */
    private void startScanProd() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        txtBarcode.setText(barcode.rawValue);
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }

    private void switchChangeListener(Switch qtySwitch) {
        qtySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets a global flag, so the change applies wherever common.CHECKED_TYPE_QTY is
                // read.
                if (isChecked) {
                    common.CHECKED_TYPE_QTY = true;
                    Toast.makeText(context, "You switch on the typing for the quantity.", Toast.LENGTH_SHORT).show();
                } else {
                    common.CHECKED_TYPE_QTY = false;
                    Toast.makeText(context, "You switch off the typing for the quantity.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs its checks only when Disable_Township is "N". It checks state, then township, then
     * customer code, and stops at the first empty one with a single alert. The alert title depends
     * on LANGUAGE_INFO. The view argument is not read; the alerts use the static view.
     */
    private boolean validateSave(View view) {
        if (common.Disable_Township.equals("N")) {
            if (stateText.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please choose the state.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please choose the state.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }

            if (townshipText.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please select the township.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please select the township.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }

            if (autoCompleteInput1.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please fill the customer code.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please select the customer code.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }
        }
        return true;

    }


    /**
     * Uses request code 1, the same as loadIMEI, so a result handler cannot tell the two requests
     * apart by code. When a rationale is due, nothing is requested and nothing is shown.
     */
    public void GPSPERMISSION() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale needs to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    public boolean OnlyHexInString(String s) {
        return true;
    }

    /**
     * Looks only at enabled providers. Returns null when no provider has a last known fix or when
     * the location permission is refused.
     */
    public Location find_Location() {
        Location bestLocation = null;
        try {

            List<String> list = locationManager.getProviders(true);
            for (String provider : list) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                // Keep the most accurate last known location
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return bestLocation;
    }

    public void loadIMEI() {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale needs to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    /**
     * Each run vibrates for 100 ms, adds the product and posts a new instance after REP_DELAY (20
     * ms). Clearing mAutoIncrement stops the chain: the runner already posted still executes but
     * does nothing.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                vibrator.vibrate(100);
                increment();
                handler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both layouts must define the view ids that init reads.
        View view = inflater.inflate(
                common.LANGUAGE_INFO.equals("LOCAL") ? R.layout.fragment_home_mm : R.layout.fragment_home,
                container, false);
        // Clears state left over from an earlier sale.
        InquiryStockFragment.sqlBySC = "";
        common.reprint = "";
        // Stored statically; validateSave and the alerts reach it through HomeFragment.view.
        this.view = view;
        common.CUSTOMER = "";
        context = getActivity().getApplicationContext();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.activity=(Activity) this.view.getContext();

        // permitAll lifts every StrictMode check on this thread from here on, including the
        // network-on-main-thread check. The database queries below run synchronously on this
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Init variables
        init(view);
        // On a restore, the static lists keep their earlier contents instead of being recreated.
        if (savedInstanceState == null) {
            initData();
        }

        // Document date
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String strCurrentDate = today.format("%d/%m/%Y");

        lblDocDate.setText(strCurrentDate.toString());

        // Printer info
        BindPrinterType();
        BindPrinterInfo();

        // Org info
        BindOrgCodeInfo();

        // Product groups
        BindProductGroup();
        // Sale detail list
        BindSaleDetailList();

        // Button - clear
        btnClearOnClickListener(btnClear);
        // Button - paid
        btnPaidOnClickListener(btnPaid);
        // Button - discount
        btnDisOnClickListener(btnDis);

        // Product Code GridView Item - ItemClick Listener
        GVProductCodeItemClickListener(gvProductCode);
        // Product Code GridView Item - ItemLongPress Listener
        GVProductCodeItemLongPressListener(gvProductCode);
        // Product Code GridView Item - ItemTouch Listener
        GVProductCodeItemTouchListener(gvProductCode);

        // Counts the unsynced rows for this org across both tables.
        common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
        common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");


        LoginActivity.DAL.AlterPrinter();
        // Location is only needed when township selection is enabled
        if (!common.Disable_Township.toString().equals("Y")) {
            GPSPERMISSION();
            find_Location();
        }
        common.reprint = "";

        switchChangeListener(qtySwitch);

        view.setVisibility(View.VISIBLE);

        // Sales are blocked until the brought-forward stock of the previous day is saved
        if (common.STOCK_CONTROL_FLAG.equals("Y")) {

            // Counts non-cancelled rows of type '00' dated one day before POSDate, using SQLite
            // date arithmetic. With none, an alert is shown and the whole screen is hidden.
            // YTDCF_FLAG is set only when such a row exists.
            long countSRecord = LoginActivity.DAL.CheckRecord_(" select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='" + UserInfo.OrgCode + "' and TRANSACTION_DATE= Date('" + UserInfo.POSDate + "','-1 day') and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ", "", "");

            if (countSRecord <= 0) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgSavedBF_mm), HomeFragment.view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                } else {
                    HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgSavedBF), HomeFragment.view.getContext(), "Information");
                }
                view.setVisibility(View.GONE);
            } else {
                common.YTDCF_FLAG = "Y";
            }
        }

        // Puts the cursor at the start of the barcode field and focuses it, so the next entry goes
        // there.
        txtBarcode.setSelection(0);
        txtBarcode.requestFocus();
        return view;
    }
}
