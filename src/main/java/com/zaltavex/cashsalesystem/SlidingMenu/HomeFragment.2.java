package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.StateAdapter;
import com.zaltavex.cashsalesystem.Adapter.TownshipAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.SaleInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

    // VIEW FIELDS
    AutoCompleteTextView autoCompleteInput1;
    public static TextView txtTotalSummary, txtItemCountSummary, txtQtySummary;
    TextView townshipText, stateText;
    private static TextView lblDocDate;
    RecyclerView townshipRecyclerView;
    RecyclerView stateRecyclerView;
    List<Township> townships;
    List<General> generalList;

    // VARIBALE FIELDS
    ProductInfo currentProduct;
    private static List<ProductInfo> listProductInfo;

    public static List<CashSaleListDInfo> listCashSaleListInfo;
    public static double PER_AMT,PER_DISC;
    public static String temp_type="";
    public static String temp_flag="";
    public static int temp_rate;
    private static double Wgh;
    private int DisPer = 0;
    private static double unit_price;
    private static double vatAmt;
    private static int netAmt;
    private static int Qty;
    private boolean HasExist = false;
    private static Context context;
    private static int sumPrdTotalAmt,sumPrdVatAmt,sumPrdBeforeTaxAmt,sumPrdNetAmt,sumPrdDisAmt,serviceAmt,sumPrdQty;

    // QTY INCREMENT FIELD
    Handler handler = new Handler();
    private boolean mAutoIncrement = false;

    // LIMITS GRID CLICKS TO ONE INSERT IN QTY MODE
    int insertInProgress = 0;
    String customerName="";
    String customerDesc="";

    // FUNCTIONS
    private static String escapeSql(Object value) {
        // Doubling single quotes lets the value sit inside a quoted SQL literal, so O'Neil becomes
        // O''Neil. A null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    private static void GetVatRate(String sKey) {

        // When the block runs, the three temp_ fields are reset first, so a product with no
        // matching VAT row leaves rate 0 and empty type and flag rather than the previous
        // product's values.
        if (sKey != "" || !sKey.equals(null)) {
            temp_type = "";
            temp_flag = "";
            temp_rate = 0;
            Object colname[];
            String sql = "";

            sql = "Select V.VAT_RATE,V.VAT_TYPE,P.VAT_FLAG  , V.VAT_CODE  , P.ORG_CODE, P.PRODUCT_CODE  ";
            sql += "From MAS_VAT_CODE V, MAS_PRODUCT_INFO P ";
            sql += "WHERE V.VAT_CODE = P.PRODUCT_COMPONENT ";
            sql += "AND P.ORG_CODE='" + escapeSql(UserInfo.OrgCode) + "' ";
            sql += "AND P.PRODUCT_CODE='" + escapeSql(sKey) + "' ";

            colname = LoginActivity.DAL.Selectcmd2_(sql);

            if (colname != null && colname.length > 0) {
                // Column order follows the SELECT list: 0 rate, 1 type, 2 flag. The rate is
                // truncated to int, so 7.5 becomes 7.
                temp_rate = (int) Double.parseDouble(colname[0].toString());
                temp_type = colname[1].toString();
                temp_flag = colname[2].toString();
            }

            // global
            SaleInfo.Vat_Type = temp_type;
        }

    }

    /**
     * Returns the day of month after shifting today by day days. Shifting 3 days from the 30th of
     * a 31-day month returns 2.
     */
    public static int GetCurrentDate(String pattern, int day) {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);

        SimpleDateFormat curFormat = new SimpleDateFormat(pattern);
        curFormat.format(c.getTime());
        return c.getTime().getDate();
    }

    /**
     * Month is 1-based. Any lmt_date other than 28, 30 or 31 returns false.
     */
    public static boolean CheckMonth(int month, int Date, int lmt_date) {
        boolean is_leap_year = false;
        int month_30[] = {9, 4, 6, 11}; //9 sep  4 apr 6 june 11 nov
        int month_31[] = {1, 3, 5, 7, 8, 9, 10, 12};
        if (lmt_date == 30) {  //30 day
            for (int m : month_30) {
                if (month == m) {
                    is_leap_year = true;
                    break;
                }
            }
        } else if (lmt_date == 31) {  //31 day
            // only the first month_30.length entries of month_31 are checked
            for (int m = 0; m < month_30.length; m++) {
                if (month == month_31[m]) {
                    is_leap_year = true;
                    break;
                }
            }
        } else if (lmt_date == 28) {  //28 day   28 feb

            if (month == 2)
            {
                is_leap_year = true;
            }
        }
        return is_leap_year;
    }

    public static String GetPromotion(String productcode, String gradecode, int qty, String strType) throws ParseException {
        String sql = "";
        Object colnames[];
        int _promotioncode;
        promotiontime = 0;
        DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");

        // lblDocDate must hold dd/MM/yyyy, or parse throws ParseException. The result is
        // yyyy-MM-dd because the query compares it through SQLite datetime().
        String reqDate = new SimpleDateFormat("yyyy-MM-dd").format(fmt.parse(lblDocDate.getText().toString()));

        String proDesc = "";

        sql = "SELECT PROMOTION_CODE, PROMOTION_OPTION, UNIT_START FROM  ";
        sql += "FR_MS_PROMOTION_HEADER WHERE PRODUCT_CODE = '" + escapeSql(productcode) + "' ";
        sql += "AND ORG_CODE = '" + escapeSql(UserInfo.OrgCode) + "' ";
        sql += "AND GRADE_CODE = '" + escapeSql(gradecode) + "' ";
        // A strType of "1" drops the quantity threshold, so any promotion for the product and
        // grade matches. Any other value requires unit_start <= qty.
        if (!strType.equals("1")) {
            sql += " AND unit_start <= " + qty;
        }
        sql += " AND Cancel_Flag = 'N' ";
        // Adding one day to the request date lets a promotion whose start_date is the following
        // day still match. The end check uses the request date itself.
        sql += " AND  datetime('" + reqDate + "'  , '1 day') >= start_date AND datetime('" + reqDate + "') <= end_date";
        colnames = LoginActivity.DAL.Selectcmd2_(sql);

        // Only the first returned row is used. Column 0 (PROMOTION_CODE) is returned, and column 2
        // (UNIT_START) is the divisor.
        if (colnames != null && colnames.length > 0) {
            proDesc = colnames[0].toString();
            _promotioncode = (int) Double.parseDouble(colnames[2].toString());
            if (_promotioncode > 0) {
                if(qty > 0)
                {
                    // Integer division counts whole promotion units, so qty 7 with unit_start 3
                    // gives 2. A divisor of zero or less leaves promotiontime at 0.
                    promotiontime = qty / _promotioncode;
                }else{
                    promotiontime = 0;
                }
            }
        } else {
            proDesc = "";
            promotiontime = 0;
        }
        return proDesc;
    }

    /**
     * This is an output of GetPromotion. Callers must read it right after the call, before another
     * call resets it.
     */
    public static int promotiontime = 0;

    private void ClearData() {
        if (listCashSaleListInfo.size() > 0) {
            listCashSaleListInfo.clear();
        }
    }

    private void BindState(String state) {
        // generalList is replaced by the query result, so clearing it only empties the previous
        // list.
        generalList.clear();
        String sql = "Select Distinct STATE From MAS_TOWNSHIP Where lower(STATE) like '%"
                + state.toString().toLowerCase().replace("'", "''") + "%' Order By STATE ";
        generalList = LoginActivity.DAL.SelectOneGeneral(sql);
        StateAdapter adapter = new StateAdapter(generalList, context);
        stateRecyclerView.setAdapter(adapter);
        stateText.setText("yangon");
        // Changing the state clears the township and customer fields so values picked under
        // another state do not carry over.
        townshipText.setText("");
        customerDesc = "";
        autoCompleteInput1.setText("");
        customerName = "";
    }

    private void BindTownship(String township) {
        townships.clear();
        // The township search is a substring match limited to the state text currently shown. A %
        // or _ in the input acts as a LIKE wildcard.
        String sql = "Select Distinct TOWNSHIP_CODE , TOWNSHIP_NAME From MAS_TOWNSHIP  Where lower(Township_Name) like '%"
                + township.toString().toLowerCase().replace("'", "''") + "%' and State like '%"
                + stateText.getText().toString().trim().replace("'", "''") + "%' Order By Township_Name ";
        townships = LoginActivity.DAL.SelectTownshipInfo(sql);
        TownshipAdapter adapter = new TownshipAdapter(townships, context);
        townshipRecyclerView.setAdapter(adapter);
    }

    private void GVProductCodeItemClickListener(final AutoGridView gridView) {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In QTY mode only the first click inserts. The counter only grows here, so later
                // clicks are ignored until it is set back to zero elsewhere.
                if (common.CHECKED_TYPE_QTY) {
                    insertInProgress++;
                    if (insertInProgress <= 1) {
                        ProductInfo pdtinfo = listProductInfo.get(position);
                        InsertProduct(pdtinfo, parent);
                    }
                } else {
                    ProductInfo pdtinfo = listProductInfo.get(position);
                    // A data value of 0 makes InsertProduct use a quantity of 1.
                    InsertProduct(pdtinfo, 0);
                }
            }
        });
    }

    private void GVProductCodeItemLongPressListener(final AutoGridView gridView) {
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                mAutoIncrement = true;
                // post() only queues the runnable, so currentProduct is assigned below before the
                // first increment runs.
                handler.post(new RptUpdater());

                currentProduct = listProductInfo.get(position);

                return false;
            }
        });
    }

    class RptUpdater implements Runnable {
        @Override
        public void run() {

            // Each run schedules a fresh instance every REP_DELAY. The chain stops at the first
            // run after the touch listener clears mAutoIncrement.
            if (mAutoIncrement) {
                vibrator.vibrate(100);
                increment();
                handler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    private void InsertProduct(ProductInfo pdtinfo, int data) {

        CashSaleListDInfo cashsaleinfo;
        int amt;
        int discAmt;

        Qty = (data == 0) ? 1 : data;

        Wgh = 0;
        DisPer = 0;
        unit_price = 0;
        netAmt = 0;
        vatAmt = 0;
        HasExist = false;

        if (listCashSaleListInfo.size() > 0) {
            for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                // A matching line needs the same trimmed product code and an empty
                // PROMOTION_PRODUCT, so promotion lines are never merged into.
                if (pdtinfo.getPRODUCT_CODE().toString().trim().equals(listCashSaleListInfo.get(i).getPRODUCT_CODE().toString()) && (listCashSaleListInfo.get(i).getPROMOTION_PRODUCT().equals(""))) {
                    // The new quantity is added to the existing line's quantity, and the line's
                    // amounts are recomputed from the total.
                    Qty = Qty + listCashSaleListInfo.get(i).getQTY();

                    unit_price = pdtinfo.getPRICE_UNIT();
                    Wgh = (Qty * pdtinfo.getSALE_PACKING_SIZE());
                    // Key condition "Q" prices by quantity; any other prices by weight. With Qty
                    // 3, packing 0.5 and price 1000, Q gives 3000 and weight gives 1.5 × 1000 =
                    // 1500.
                    if(pdtinfo.getKEY_CONDITION().toString().equals("Q")){
                        amt = (int) Math.round(Qty * unit_price);
                    }else{
                        amt = (int) Math.round(Wgh * unit_price);
                    }
                    netAmt = amt;

                    _CalDiscount(pdtinfo.getPRODUCT_CODE().toString(),pdtinfo.getGRADE_CODE().toString(),Qty );

                    if( PER_DISC != 0) {
                        // PER_AMT is a per-unit discount, so price 1000 at 5% gives 50. Qty 3 then
                        // gives discAmt 150.
                        PER_AMT = (double)unit_price * (PER_DISC /100.00);
                    }

                    discAmt = 0;
                    if (PER_AMT != 0){
                        discAmt = (pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Math.round(Qty * PER_AMT) : (int) Math.round(Wgh * PER_AMT);
                    }
                    if(netAmt  > 0){
                        // VAT is computed on the unit price after the per-unit discount.
                        vatAmt = _CalVatAmt(pdtinfo.getPRODUCT_CODE().toString(),(unit_price - PER_AMT),((pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Qty :Wgh) );
                    }

                    // For VAT type "I", both discount and VAT come out of the net amount.
                    // Otherwise only the discount does.
                    if  (temp_type.equals("I")){
                        netAmt = (int) (netAmt - ( discAmt +  vatAmt ));
                    }
                    else{
                        netAmt =  netAmt - discAmt;
                    }

                    cashsaleinfo = new CashSaleListDInfo();
                    cashsaleinfo.setPRODUCT_CODE(pdtinfo.getPRODUCT_CODE().toString());
                    cashsaleinfo.setNAME(pdtinfo.getDESC_ENG().toString());
                    // The merged line keeps the promotion code of the line it replaces.
                    cashsaleinfo.setPROMOTION_CODE(listCashSaleListInfo.get(i).getPROMOTION_CODE().toString());
                    cashsaleinfo.setPROMOTION_PRODUCT("");
                    cashsaleinfo.setUNIT_PRICE(pdtinfo.getPRICE_UNIT());
                    cashsaleinfo.setKeyCondition(pdtinfo.getKEY_CONDITION().toString().trim());
                    cashsaleinfo.setGRADE_CODE(pdtinfo.getGRADE_CODE().toString());
                    cashsaleinfo.setENTRY_CODE("1");
                    cashsaleinfo.setQTY(Qty);
                    cashsaleinfo.setWGH(Wgh);
                    cashsaleinfo.setAMT(amt);
                    cashsaleinfo.setNET_AMT(netAmt);
                    cashsaleinfo.setVAT_AMT(vatAmt);
                    cashsaleinfo.setDISC_PER(PER_DISC);
                    cashsaleinfo.setDISC_AMT(discAmt); //discount amount
                    cashsaleinfo.setDISC_AMT1(0);
                    cashsaleinfo.setVAT_FLAG(pdtinfo.getVAT_FLAG().toString());
                    cashsaleinfo.setCANCEL_FLAG("N");

                    // Replacing the entry at the same index keeps the list order.
                    listCashSaleListInfo.set(i, cashsaleinfo);

                    HasExist = true;
                    break;
                }
            }
        }

        String promotioncode ="";

        if (HasExist) {

            // After a merge, promotions are re-evaluated for every line in the list, not only the
            // changed one.
            for(int i = 0 ; i<listCashSaleListInfo.size();i++){
                promotiontime = 0;

                promotioncode = "";
                try {
                    promotioncode = GetPromotion(listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(),listCashSaleListInfo.get(i).getGRADE_CODE().toString(),listCashSaleListInfo.get(i).getQTY(),"2");

                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
                }
                if (promotioncode != "") {
                    InsertPromotion(promotioncode, promotiontime);
                }
            }

        } else if (!HasExist) {

            Qty = (data != 0) ? data : 1;
            vatAmt = 0;

            unit_price = pdtinfo.getPRICE_UNIT();
            Wgh = (Qty * pdtinfo.getSALE_PACKING_SIZE());

            cashsaleinfo = new CashSaleListDInfo();

            if(pdtinfo.getKEY_CONDITION().toString().equals("Q")){
                amt = (int) Math.round(Qty * unit_price);
            }else{
                amt = (int) Math.round(Wgh * unit_price);
            }
            netAmt = amt;

            _CalDiscount(pdtinfo.getPRODUCT_CODE().toString(),pdtinfo.getGRADE_CODE().toString(),Qty );

            if( PER_DISC != 0) {
                PER_AMT = (double)unit_price * (PER_DISC /100.00);
            }

            discAmt = 0;
            if (PER_AMT != 0){
                discAmt = (pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Math.round(Qty * PER_AMT) : (int) Math.round(Wgh * PER_AMT);
            }
            if(netAmt > 0){
                vatAmt = _CalVatAmt(pdtinfo.getPRODUCT_CODE().toString(),(unit_price - PER_AMT),((pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Qty :  Wgh) );
            }
            if  (temp_type.equals("I")){
                netAmt = (int) (netAmt - ( PER_AMT +  vatAmt ));
            }
            else{
                netAmt = (int) (netAmt - PER_AMT);
            }

            cashsaleinfo.setPRODUCT_CODE(pdtinfo.getPRODUCT_CODE().toString());
            cashsaleinfo.setNAME(pdtinfo.getDESC_ENG().toString());
            cashsaleinfo.setPROMOTION_PRODUCT("");
            cashsaleinfo.setKeyCondition(pdtinfo.getKEY_CONDITION().toString().trim());
            cashsaleinfo.setUNIT_PRICE(pdtinfo.getPRICE_UNIT());
            cashsaleinfo.setGRADE_CODE(pdtinfo.getGRADE_CODE().toString());
            cashsaleinfo.setENTRY_CODE("1");
            cashsaleinfo.setQTY(Qty);
            cashsaleinfo.setWGH(Wgh);
            cashsaleinfo.setAMT(amt);
            cashsaleinfo.setNET_AMT(netAmt);
            cashsaleinfo.setVAT_AMT(vatAmt);
            cashsaleinfo.setDISC_PER(PER_DISC); //PER_DISC: percent
            cashsaleinfo.setDISC_AMT(discAmt);
            cashsaleinfo.setDISC_AMT1(0);
            cashsaleinfo.setVAT_FLAG(pdtinfo.getVAT_FLAG().toString());
            cashsaleinfo.setCANCEL_FLAG("N");

            promotiontime = 0;
            promotioncode = "";
            try {
                promotioncode = GetPromotion(cashsaleinfo.getPRODUCT_CODE().toString(),cashsaleinfo.getGRADE_CODE().toString(),cashsaleinfo.getQTY(),"2");

            } catch (ParseException e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
            }
            cashsaleinfo.setPROMOTION_CODE(promotioncode);

            // The new line is added before InsertPromotion runs, so its promotion lines follow it.
            if (promotioncode != "") {
                if (!cashsaleinfo.equals(null)) {
                    listCashSaleListInfo.add(cashsaleinfo);
                }
                InsertPromotion(promotioncode, promotiontime);

            } else {
                if (!cashsaleinfo.equals(null)) {
                    listCashSaleListInfo.add(cashsaleinfo);
                }
            }

        }
        // Both paths end by refreshing the sale detail list.
        BindSaleDetailList();
    }

public static void CalculateTotalAmount()
{
    String Service="";
    String servicePer="0";

    // The sums are static and accumulated below, so they must start from zero on each call.
    sumPrdTotalAmt =0; sumPrdVatAmt= 0; sumPrdBeforeTaxAmt=0; sumPrdNetAmt=0; sumPrdDisAmt=0; sumPrdQty=0;

    common.VatAmt = 0;
    common.DisAmt = 0;
    common.NetAmt = 0;

        Service = "select REF_PRODUCT_SALE_ORG  from MAS_ORG where ORG_CODE ='" + escapeSql(UserInfo.OrgCode) + "' ";
        // The service percentage comes from the organisation row. It must be numeric, or
        // parseDouble throws NumberFormatException.
        servicePer = LoginActivity.DAL.SelectCmd(Service);
        if(servicePer.equals("")){
            servicePer="0";
        }

        for (int i = 0; i < listCashSaleListInfo.size(); i++) {

            sumPrdTotalAmt += listCashSaleListInfo.get(i).getAMT();

                // VAT is truncated to int at each step of the running sum.
                sumPrdVatAmt = (int) (sumPrdVatAmt + listCashSaleListInfo.get(i).getVAT_AMT());
            sumPrdQty += listCashSaleListInfo.get(i).getQTY();
        }
        if (temp_type.equals("I")) {
            sumPrdBeforeTaxAmt = sumPrdTotalAmt - sumPrdDisAmt - sumPrdVatAmt;
            if(servicePer.equals(null) || servicePer.equals("")){
                servicePer = "0";
            }
            // For example, a total of 10000 at 5 percent gives a service amount of 500.
            serviceAmt = (int) (Math.round(sumPrdTotalAmt * (Double.parseDouble(servicePer) / 100)));
            // For type "I", VAT is not added to the net; otherwise it is added to the before-tax
            // amount.
            sumPrdNetAmt = (sumPrdTotalAmt - sumPrdDisAmt) + (serviceAmt);
        } else {
            sumPrdBeforeTaxAmt = sumPrdTotalAmt - sumPrdDisAmt;
            if(servicePer.equals(null) || servicePer.equals("")){
                servicePer = "0";
            }
            serviceAmt = (int) (Math.round(sumPrdTotalAmt * (Double.parseDouble(servicePer) / 100)));
            sumPrdNetAmt = (sumPrdBeforeTaxAmt + sumPrdVatAmt) + (serviceAmt);
        }


        txtTotalSummary.setText(String.valueOf(sumPrdTotalAmt));
        txtItemCountSummary.setText(String.valueOf(listCashSaleListInfo.size()));
        txtQtySummary.setText(String.valueOf(sumPrdQty));
        // The totals are published through common for use outside this fragment.
        common.VatAmt = sumPrdVatAmt;
        common.DisAmt = sumPrdDisAmt;
        common.NetAmt = sumPrdNetAmt;
        common.ServiceCharge = serviceAmt;
        common.ServicePer = servicePer;
        try {
            SamplePresentation.BindCashSaleDetailList(context, listCashSaleListInfo);

        } catch (Exception e) {
        }
}

    private void GVProductCodeItemTouchListener(final AutoGridView gridView) {
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Releasing or cancelling the touch ends long-press auto-increment. Returning
                // false keeps the grid's own click and long-press handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mAutoIncrement) {
                        mAutoIncrement = false;
                    }
                }
                return false;
            }
        });
    }

}
