/*
 * Shows the lines of the current sale in a list and lets the cashier lower a line's quantity,
 * remove a line, or set a new unit price on it. Each tap stores the row's product code, quantity
 * and position in shared fields, then calls ReduceProduct, msgQuestion or DiscountProduct.
 * ReduceProduct and DiscountProduct rebuild the row's amount, discount, VAT and net values through
 * HomeFragment's static helpers and write a new record back into
 * HomeFragment.listCashSaleListInfo. Holding the minus button starts a RptUpdater chain that calls
 * decrement every REP_DELAY milliseconds until the touch listener clears mAutoDecrement. The
 * adapter's static list and HomeFragment's list are read by the same index, so they must hold the
 * same rows in the same order.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter gets the same list object as the static field, so removals made through that field
 * show up after notifyDataSetChanged.
 */
public class CurrentSellAdapter extends ArrayAdapter<CashSaleListDInfo> {

    /**
     * Static, so the list passed to the latest constructor call replaces the one every instance
     * reads; ReduceProduct removes rows from it directly.
     */
    public static List<CashSaleListDInfo> _listCashSaleListInfo = new ArrayList<>();
    /**
     * Created with no looper argument, so RptUpdater runs on the looper of the thread that built
     * the adapter.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * True only between a long press on a minus button and the next ACTION_UP or ACTION_CANCEL;
     * RptUpdater checks it before each step, so clearing it ends the chain at the next run.
     */
    private boolean mAutoDecrement = false;
    /**
     * Milliseconds between repeated decrements while the minus button is held.
     */
    public long REP_DELAY = 30;
    /**
     * productCode, quantity and position describe the last row pressed; all rows share them and
     * each tap overwrites them, so decrement acts on the most recently pressed row.
     */
    String productCode = "";
    int quantity = 0;
    int position = 0;
    /**
     * Value entered in the price dialog; DiscountProduct uses it as the row's new unit price, and
     * ReduceProduct resets it to 0.
     */
    int discount = 0;
    int rowLayoutId;
    Context context;


    /**
     * Keeps the layout id for inflation in getView and the context for the inflater service.
     */
    public CurrentSellAdapter(Context context, int rowLayoutId, List<CashSaleListDInfo> _listCashSaleListInfo) {
        super(context, rowLayoutId, _listCashSaleListInfo);
        this.rowLayoutId = rowLayoutId;
        this._listCashSaleListInfo = _listCashSaleListInfo;
        this.context = context;
    }

    /**
     * Each run does one decrement and posts a fresh instance after REP_DELAY. Holding from
     * quantity 5 gives 4, 3, 2, 1 at about 0, 30, 60 and 90 ms, and the row is removed at about
     * 120 ms. Later runs find no matching code and change nothing until the finger lifts.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoDecrement) {
                decrement();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }

        /**
         * Calls ReduceProduct with the same stored fields as decrement, so it also lowers the
         * quantity.
         */
        private void increment() {
            ReduceProduct(productCode, quantity, position);
        }
    }

    /**
     * Replaces the first row whose product code equals itemCode with a rebuilt record whose unit
     * price is the discount field. The quantity stays the row's own; qty is only passed on to
     * _CalDiscount, and pos is not read.
     */
    final void DiscountProduct(String itemCode, int qty, int pos) {

        for (int i = 0; i < _listCashSaleListInfo.size(); i++) {

            if (itemCode.equals(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString())) {
                int _Qty = _listCashSaleListInfo.get(i).getQTY();
                // Weight is packing size times pieces, e.g. packing 0.5 and 4 pieces gives 2.0.
                double _Wgh = (_listCashSaleListInfo.get(i).getPACKING_SIZE() * _Qty);
                // The dialog value becomes the unit price, so entering 1200 on a 3-piece "Q" row
                // gives a line amount of 3600.
                double _UP = discount;
                int _grand_total = 0;
                // quantity basis for VAT: pieces for "Q" items, weight otherwise
                double _VatQty = 0;


                // "Q" rows are priced per piece and others per weight; rounding to int happens
                // after the multiply.
                if (_listCashSaleListInfo.get(i).getKeyCondition().toString().trim().equals("Q")) {
                    _grand_total = (int) Math.round(_Qty * _UP);
                    _VatQty = _Qty;
                } else {
                    _grand_total = (int) Math.round(_Wgh * _UP);
                    _VatQty = _Wgh;
                }

                int _DiscAmt = 0;
                double _VatAmt = 0.0;
                int _NetAmt = 0;
                int _DiscVal = 0;
                int _UnitDisc = 0;
                _UnitDisc = discount;

                // The next lines read HomeFragment's static PER_DISC and PER_AMT after this call;
                // when PER_DISC is 0, PER_AMT is used as it stands.
                HomeFragment._CalDiscount(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _listCashSaleListInfo.get(i).getGRADE_CODE().toString(), qty);
                if (HomeFragment.PER_DISC != 0) {
                    // Turns a percentage into a discount amount per unit of the new price.
                    HomeFragment.PER_AMT = _UP * (HomeFragment.PER_DISC / 100);
                }

                // The discount amount uses the same pieces-or-weight basis as the line amount.
                if (HomeFragment.PER_AMT != 0) {
                    if (_listCashSaleListInfo.get(i).getKeyCondition().toString().equals("Q")) {
                        _DiscAmt = (int) Math.round(_Qty * HomeFragment.PER_AMT);
                    } else {
                        _DiscAmt = (int) Math.round(_Wgh * HomeFragment.PER_AMT);
                    }
                }

                // VAT is asked for only on a positive line amount, using the price less the
                // per-unit discount and the basis chosen above; otherwise it stays 0.0.
                if (_grand_total > 0) {
                    _VatAmt = HomeFragment._CalVatAmt(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _UP - HomeFragment.PER_AMT, _VatQty);
                }
                // With temp_type "I" both VAT and discount come off the line amount, and the cast
                // truncates: 3000 - (272.7 + 0) gives 2727. A zero price skips this and keeps the
                // line amount, which is then 0.
                if (_UP != 0) {
                    if (HomeFragment.temp_type.equals("I")) {
                        _NetAmt = (int) (_grand_total - (_VatAmt + _DiscAmt));
                    } else {
                        _NetAmt = _grand_total - _DiscAmt;
                    }
                } else {
                    _NetAmt = _grand_total;
                }


                String mDiscCode = "";
                // Reset so a promotion time left by an earlier lookup is not passed to
                // InsertPromotion for this row.
                HomeFragment.promotiontime = 0;

                try {
                    // Mode "2" is used for this price change, against mode "1" in both
                    // ReduceProduct paths; a ParseException is logged and leaves mDiscCode at its
                    // initial value.
                    mDiscCode = HomeFragment.GetPromotion(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _listCashSaleListInfo.get(i).getGRADE_CODE().toString(), _Qty, "2");
                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("LoginActivity", Log.getStackTraceString(e));
                }

                // A returned code is recorded with the promotiontime the lookup left.
                if (mDiscCode != "") {
                    HomeFragment.InsertPromotion(mDiscCode, HomeFragment.promotiontime);

                }

                // A new record is built rather than changing the old one, so any field not set
                // below is not carried over.
                CashSaleListDInfo cInsert = new CashSaleListDInfo();

                cInsert.setPRODUCT_CODE(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString());
                cInsert.setNAME(_listCashSaleListInfo.get(i).getNAME().toString());
                cInsert.setKeyCondition(_listCashSaleListInfo.get(i).getKeyCondition().toString());
                cInsert.setQTY(_Qty);
                cInsert.setWGH(_Wgh);
                cInsert.setUNIT_PRICE(_UP);
                cInsert.setAMT(_grand_total);
                cInsert.setGRADE_CODE(_listCashSaleListInfo.get(i).getGRADE_CODE().toString());
                cInsert.setENTRY_CODE(_listCashSaleListInfo.get(i).getENTRY_CODE().toString());
                cInsert.setPROMOTION_PRODUCT(_listCashSaleListInfo.get(i).getPROMOTION_PRODUCT().toString());
                cInsert.setPROMOTION_CODE(_listCashSaleListInfo.get(i).getPROMOTION_CODE().toString());
                cInsert.setCANCEL_FLAG("N");
                cInsert.setNET_AMT(_NetAmt);
                cInsert.setVAT_AMT(_VatAmt);
                // DISC_PER takes whatever PER_DISC holds after _CalDiscount.
                cInsert.setDISC_PER(HomeFragment.PER_DISC);
                cInsert.setDISC_AMT(_DiscAmt);
                // _DiscVal is never changed from 0 in this method, so DISC_AMT1 is written as 0.
                cInsert.setDISC_AMT1(_DiscVal);
                cInsert.setUNITDISC(_UnitDisc);
                cInsert.setVAT_FLAG(_listCashSaleListInfo.get(i).getVAT_FLAG().toString());
                cInsert.setPACKING_SIZE(_listCashSaleListInfo.get(i).getPACKING_SIZE());

                // The index found in the adapter's list is written into HomeFragment's list, so
                // both must index the same rows.
                HomeFragment.listCashSaleListInfo.set(i, cInsert);
                HomeFragment.BindSaleDetailList();

                // Only the first matching code is changed; later rows with the same code are left
                // as they are.
                break;
            }

        }

    }

    /**
     * Lowers the quantity of the first row with itemCode by one and reprices it. If that row holds
     * 1 or fewer, the row at pos is removed instead. qty is not read; the new quantity comes from
     * the row itself.
     */
    private void ReduceProduct(String itemCode, int qty, int pos) {

        for (int i = 0; i < _listCashSaleListInfo.size(); i++) {

            if (itemCode.equals(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString())) {
                if (_listCashSaleListInfo.get(i).getQTY() > 1) {
                    // Clears any price entered in the discount dialog.
                    discount = 0;
                    int _Qty = _listCashSaleListInfo.get(i).getQTY() - 1;
                    double _Wgh = (_listCashSaleListInfo.get(i).getPACKING_SIZE() * _Qty);
                    // The row's current unit price is kept, so a price set through DiscountProduct
                    // survives the decrement.
                    double _UP = _listCashSaleListInfo.get(i).getUNIT_PRICE();
                    int _grand_total = 0;
                    // quantity basis for VAT: pieces for "Q" items, weight otherwise
                    double _VatQty = 0;


                    if (_listCashSaleListInfo.get(i).getKeyCondition().toString().trim().equals("Q")) {
                        // On a weight row with packing 0.5, 4 pieces and unit price 2000, the new
                        // quantity 3 gives weight 1.5, a line amount of 3000 and a VAT basis of
                        // 1.5.
                        _grand_total = (int) Math.round(_Qty * _UP);
                        _VatQty = _Qty;
                    } else {
                        _grand_total = (int) Math.round(_Wgh * _UP);
                        _VatQty = _Wgh;
                    }

                    int _DiscAmt = 0;
                    double _VatAmt = 0.0;
                    int _NetAmt = 0;
                    int _DiscVal = 0;


                    HomeFragment._CalDiscount(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _listCashSaleListInfo.get(i).getGRADE_CODE().toString(), _Qty);
                    if (HomeFragment.PER_DISC != 0) {
                        HomeFragment.PER_AMT = _UP * (HomeFragment.PER_DISC / 100);
                    }

                    if (HomeFragment.PER_AMT != 0) {
                        if (_listCashSaleListInfo.get(i).getKeyCondition().toString().equals("Q")) {
                            _DiscAmt = (int) Math.round(_Qty * HomeFragment.PER_AMT);
                        } else {
                            _DiscAmt = (int) Math.round(_Wgh * HomeFragment.PER_AMT);
                        }
                    }

                    if (_grand_total > 0) {
                        _VatAmt = HomeFragment._CalVatAmt(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _UP - HomeFragment.PER_AMT, _VatQty);
                    }

                    // There is no zero-price branch here, unlike DiscountProduct.
                    if (HomeFragment.temp_type.equals("I")) {
                        _NetAmt = (int) (_grand_total - (_VatAmt + _DiscAmt));
                    } else {
                        _NetAmt = _grand_total - _DiscAmt;
                    }

                    String mDiscCode = "";
                    HomeFragment.promotiontime = 0;

                    try {
                        mDiscCode = HomeFragment.GetPromotion(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _listCashSaleListInfo.get(i).getGRADE_CODE().toString(), _Qty, "1");
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("LoginActivity", Log.getStackTraceString(e));
                    }

                    if (mDiscCode != "") {
                        HomeFragment.InsertPromotion(mDiscCode, HomeFragment.promotiontime);
                    }

                    // UNITDISC is not set on this record, so the value DiscountProduct stored is
                    // not copied over.
                    CashSaleListDInfo cInsert = new CashSaleListDInfo();

                    cInsert.setPRODUCT_CODE(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString());
                    cInsert.setNAME(_listCashSaleListInfo.get(i).getNAME().toString());
                    cInsert.setKeyCondition(_listCashSaleListInfo.get(i).getKeyCondition().toString());
                    cInsert.setQTY(_Qty);
                    cInsert.setWGH(_Wgh);
                    cInsert.setUNIT_PRICE(_UP);
                    cInsert.setAMT(_grand_total);
                    cInsert.setGRADE_CODE(_listCashSaleListInfo.get(i).getGRADE_CODE().toString());
                    cInsert.setENTRY_CODE(_listCashSaleListInfo.get(i).getENTRY_CODE().toString());
                    cInsert.setPROMOTION_PRODUCT(_listCashSaleListInfo.get(i).getPROMOTION_PRODUCT().toString());
                    cInsert.setPROMOTION_CODE(_listCashSaleListInfo.get(i).getPROMOTION_CODE().toString());
                    cInsert.setCANCEL_FLAG("N");
                    cInsert.setNET_AMT(_NetAmt);
                    cInsert.setVAT_AMT(_VatAmt);
                    cInsert.setDISC_PER(HomeFragment.PER_DISC);
                    cInsert.setDISC_AMT(_DiscAmt);
                    cInsert.setDISC_AMT1(_DiscVal);
                    cInsert.setVAT_FLAG(_listCashSaleListInfo.get(i).getVAT_FLAG().toString());
                    cInsert.setPACKING_SIZE(_listCashSaleListInfo.get(i).getPACKING_SIZE());
                    // Same index rule as in DiscountProduct: i from the adapter's list addresses
                    // HomeFragment's list.
                    HomeFragment.listCashSaleListInfo.set(i, cInsert);
                    HomeFragment.BindSaleDetailList();
                } else {

                    String mDiscCode = "";
                    HomeFragment.promotiontime = 0;

                    try {
                        // Both minus paths ask in mode "1", so a free line below the promotion's
                        // threshold is found and removed: here with quantity 0, above with the new one.
                        mDiscCode = HomeFragment.GetPromotion(_listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(), _listCashSaleListInfo.get(i).getGRADE_CODE().toString(), 0, "1");
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("LoginActivity", Log.getStackTraceString(e));
                    }

                    if (mDiscCode != "") {
                        HomeFragment.InsertPromotion(mDiscCode, HomeFragment.promotiontime);
                    }

                    // Removes by the tapped position rather than the matched index i, and from the
                    // adapter's list. CalculateTotalAmount is called afterwards.
                    _listCashSaleListInfo.remove(pos);
                    notifyDataSetChanged();
                    HomeFragment.CalculateTotalAmount();
                }
                // Only the first row with the code is handled.
                break;
            }

        }

    }

    /**
     * Asks before removing the whole row at pos from HomeFragment's list; the minus tap uses it
     * instead of a one-step decrement when common.CHECKED_TYPE_QTY is set. With an empty list it
     * shows nothing.
     */
    private void msgQuestion(View v, int pos) {

        final int positions = pos;
        final View view = v;


        if (HomeFragment.listCashSaleListInfo.size() > 0) {
            String yesText = "";
            String cancelText = "";
            String msg = "";

            // "LOCAL" selects the _mm strings and, further down, a font loaded from assets under
            // FontInfo.default_font.
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                yesText = view.getContext().getResources().getString(R.string.btn_yes_mm);
                cancelText = view.getContext().getResources().getString(R.string.btn_cancel_mm);
                msg = view.getContext().getResources().getString(R.string.msgRemoveData_mm);
            } else {
                yesText = view.getContext().getResources().getString(R.string.btn_yes);
                cancelText = view.getContext().getResources().getString(R.string.btn_cancel);
                msg = view.getContext().getResources().getString(R.string.msgRemoveData);
            }

            final Dialog dialog = new Dialog(view.getContext(), R.style.Dialog_No_Border);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setTitle("Question");

            TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
            Button ok = (Button) dialog.findViewById(R.id.btn_yes);
            Button cancle = (Button) dialog.findViewById(R.id.btn_no);
            cancle.setText(cancelText);
            ok.setText(yesText);
            text.setText(msg);

            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                Typeface typeBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + FontInfo.default_font);
                text.setTypeface(typeBold);
                ok.setTypeface(typeBold);
                cancle.setTypeface(typeBold);
            }

            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();


                }
            });


            // Yes removes by the position captured when the dialog opened; the list size is not
            // checked again at that point.
            ok.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {


                    dialog.dismiss();

                    final String item = HomeFragment.listCashSaleListInfo.get(positions).getPRODUCT_CODE();
                    HomeFragment.listCashSaleListInfo.remove(positions);
                    notifyDataSetChanged();
                    HomeFragment.CalculateTotalAmount();

                }
            });

            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }


    }

    /**
     * Caches a row's child views in the row's tag so reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameView;
        TextView qtyView;
        TextView priceView;
        TextView amountView;
        Button minusButton;
        TextView productCodeView;
        LinearLayout rowLayout;
    }

    /**
     * Called by RptUpdater; acts on whatever row the last tap or long press stored.
     */
    public void decrement() {
        ReduceProduct(productCode, quantity, position);
    }

    /**
     * Binds one sale line and attaches the minus, long-press, touch and row handlers. Each handler
     * captures this row's position and holder, but reads code and quantity from the row's text
     * views when it fires.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(rowLayoutId, parent, false);

                TextView nameView = (TextView) convertView.findViewById(R.id.txtName);
                TextView qtyView = (TextView) convertView.findViewById(R.id.txtQty);
                TextView priceView = (TextView) convertView.findViewById(R.id.txtPrice);
                TextView amountView = (TextView) convertView.findViewById(R.id.txtAmount);
                Button minusButton = (Button) convertView.findViewById(R.id.btnMinus);
                TextView productCode = (TextView) convertView.findViewById(R.id.txtProductCode);
                LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.linRow);

                holder = new ViewHolder();
                holder.nameView = nameView;
                holder.qtyView = qtyView;
                holder.priceView = priceView;
                holder.amountView = amountView;
                holder.minusButton = minusButton;
                holder.productCodeView = productCode;
                holder.rowLayout = rowLayout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        // Reads from the static list, so rows come from whatever list the latest constructor call
        // supplied.
        CashSaleListDInfo cListInfo = _listCashSaleListInfo.get(position);


        holder.nameView.setText(cListInfo.getNAME().toString());
        holder.qtyView.setText(String.valueOf(cListInfo.getQTY()));
        holder.priceView.setText((String.valueOf(cListInfo.getUNIT_PRICE())));
        holder.amountView.setText(String.valueOf(cListInfo.getAMT()));
        holder.productCodeView.setText(cListInfo.getPRODUCT_CODE().toString().trim());

        // Promotion lines get no minus button; INVISIBLE rather than GONE keeps its layout space.
        if (cListInfo.getPROMOTION_PRODUCT().equals("Y")) {
            holder.minusButton.setVisibility(View.INVISIBLE);
        } else {
            holder.minusButton.setVisibility(View.VISIBLE);
        }

        final ViewHolder viewHolder = holder;


        // The fields are cleared first so an empty list leaves no stale row behind; with rows
        // present, the code and quantity come from this row's text views.
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                productCode = "";
                quantity = 0;
                CurrentSellAdapter.this.position = 0;
                if (_listCashSaleListInfo.size() > 0) {

                    productCode = viewHolder.productCodeView.getText().toString().trim();
                    // The text was set from getQTY above, so it parses as an int.
                    quantity = Integer.parseInt(viewHolder.qtyView.getText().toString());
                    CurrentSellAdapter.this.position = position;

                    // With CHECKED_TYPE_QTY off a tap removes one piece; with it on, the tap asks
                    // to drop the whole line.
                    if(!common.CHECKED_TYPE_QTY) {

                        ReduceProduct(productCode, quantity, position);
                    }
                    else {

                        msgQuestion(v,position);
                    }


                } else {
                    HomeFragment.txtTotalSummary.setText("0");
                    HomeFragment.txtItemCountSummary.setText("0");
                    HomeFragment.txtQtySummary.setText("0");
                }
            }
        });

        // Stores this row and starts the repeat chain at once with post instead of postDelayed.
        viewHolder.minusButton.setOnLongClickListener(
                new View.OnLongClickListener() {

                    public boolean onLongClick(View arg0) {

                        if (_listCashSaleListInfo.size() > 0) {

                            productCode = viewHolder.productCodeView.getText().toString().trim();
                            quantity = Integer.parseInt(viewHolder.qtyView.getText().toString());
                            CurrentSellAdapter.this.position = position;

                            mAutoDecrement = true;
                            repeatUpdateHandler.post(new RptUpdater());

                        } else {
                            HomeFragment.txtTotalSummary.setText("0");
                            HomeFragment.txtItemCountSummary.setText("0");
                            HomeFragment.txtQtySummary.setText("0");
                        }


                        Log.i("mAutoIncrement", "" + mAutoDecrement);
                        return false;
                    }
                });

        // Lifting or cancelling the touch ends the repeat; returning false lets the button still
        // handle the press as a click or long click.
        viewHolder.minusButton.setOnTouchListener(
                new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                            mAutoDecrement = false;
                        }
                        return false;
                    }
                });

        // Opens the price dialog for a set password that checkPassword accepts, when
        // common.Dis_Approve is "Y", or for the ADMIN role; Dis_Approve or ADMIN alone passes both
        // checks.
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!HomeFragment.Password.equals("") || common.Dis_Approve.equals("Y") || UserInfo.Role.toUpperCase().equals("ADMIN")) {
                    if (HomeFragment.checkPassword(HomeFragment.Password) || common.Dis_Approve.equals("Y") || UserInfo.Role.toUpperCase().equals("ADMIN")) {
                        final Dialog dialog = new Dialog(v.getContext());
                        dialog.setContentView(R.layout.dialog_discount);
                        dialog.setTitle("Please fill the discount price.");
                        final EditText txtDiscount = (EditText) dialog.findViewById(R.id.edtDiscount);

                        Button ok = (Button) dialog.findViewById(R.id.btn_yes);
                        Button cancle = (Button) dialog.findViewById(R.id.btn_no);
                        cancle.setText("No");
                        ok.setText("Yes");

                        txtDiscount.setText("");

                        cancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });

                        ok.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {

                                // An empty entry does nothing and leaves the dialog open; a
                                // non-numeric one makes Integer.valueOf throw
                                // NumberFormatException.
                                if (!txtDiscount.getText().toString().trim().equals("")) {
                                    String sDiscount = txtDiscount.getText().toString().trim();
                                    discount = Integer.valueOf(sDiscount);

                                    if (_listCashSaleListInfo.size() > 0) {
                                        // A negative price is not applied; the summary fields are
                                        // set to "0" instead.
                                        if (discount >= 0) {
                                            productCode = viewHolder.productCodeView.getText().toString().trim();
                                            quantity = Integer.parseInt(viewHolder.qtyView.getText().toString());
                                            CurrentSellAdapter.this.position = position;
                                            // position is this row's own, captured by getView, not
                                            // the shared field.
                                            DiscountProduct(productCode, quantity, position);
                                        } else {

                                            HomeFragment.txtTotalSummary.setText("0");
                                            HomeFragment.txtItemCountSummary.setText("0");
                                            HomeFragment.txtQtySummary.setText("0");
                                        }
                                    } else {
                                        HomeFragment.txtTotalSummary.setText("0");
                                        HomeFragment.txtItemCountSummary.setText("0");
                                        HomeFragment.txtQtySummary.setText("0");
                                    }

                                    dialog.dismiss();
                                }


                            }
                        });

                        // Unlike the removal question, this dialog closes on an outside touch.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
            }
        });

        return convertView;
    }


}
