/*
 * Adapts a list of OrderProductInfo rows to an order grid and turns taps on each row into quantity
 * changes that it hands to static MyOrders methods. getView fills the row texts and image, and
 * wires the select switch, the quantity text, and the Add and Remove buttons. Add and Remove step
 * the actual quantity by one pack, then look up MAS_PRODUCT_MATCHING through LoginActivity.DAL and
 * push derived quantities onto linked rows through InsertProductPromote. InsertProduct opens a
 * digit-keypad dialog, rounds the typed count up to whole packs, and inserts that number after a
 * Yes confirmation.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.MyOrders;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.ByteArrayInputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseAdapter {
    
    /**
     * Used for the layout inflater, resource lookups and fallback warning strings; the dialogs
     * themselves are built on the clicked view's context.
     */
    Context _context;
    /**
     * Held by reference, not copied, so changes made to the same list elsewhere show here;
     * listeners also use it to find linked products by index.
     */
    private List<OrderProductInfo> listProductInfo;
    /**
     * One holder shared by the whole adapter and reassigned on every getView call; listeners
     * capture the row's OrderProductInfo rather than this field.
     */
    ViewHolder holder;
    /**
     * Reset to 0 when the keypad dialog is cancelled and when a quantity is confirmed.
     */
    int dialogQty;
    /**
     * Receives the parsed keypad value; InsertProduct sets it to 1 each time the dialog opens.
     */
    int enteredQty=0;
    
    public ProductDetailAdapter(Context context, List<OrderProductInfo> objproducts) {
        this.listProductInfo =objproducts;
        _context = context;
    }

    /**
     * Ignores titles and items and stores only the context, so listProductInfo stays unassigned.
     */
    public ProductDetailAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> items) {
        _context = context;
    }

    /**
     * Turns any value into a quoted SQL string literal with embedded quotes doubled, e.g. O'Neil
     * becomes 'O''Neil'; a null becomes the text null.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * Shows the keypad dialog for one product; position is passed through to
     * MyOrders.InsertProduct on confirmation.
     */
    public void InsertProduct(final OrderProductInfo orderProductInfo, View v, final int position){
        final Dialog dialog = new Dialog(v.getContext(), R.style.Dialog_No_Border);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_calculator);
        dialog.setTitle("Please fill the quantity.");

        enteredQty=1;
        final Button btnEnter=(Button)dialog.findViewById(R.id.btnEnter);
        final Button btnBackSpace=(Button)dialog.findViewById(R.id.btnBackspace);
        final EditText qtyInput = (EditText)dialog.findViewById(R.id.edtQty);
        // The display starts at "0" and is fully selected, so the first digit pressed replaces it
        // rather than appending to it.
        qtyInput.setText("0");
        InputMethodManager imm = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        common.disableSoftInputFromAppearing(qtyInput);
        qtyInput.selectAll();
        qtyInput.setCursorVisible(false);
        final Button buttons[] = new Button[10];
        for(int i = 0; i<10; i++){
            final int id = i;
            // Digit buttons are found by resource name, btn0 to btn9, and the digit each one
            // enters is read from its label text.
            int resID = _context.getResources().getIdentifier("btn" + i, "id",  _context.getPackageName());
            buttons[i] = ((Button)dialog.findViewById(resID));

            buttons[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        int s = qtyInput.getSelectionStart();
                        int e = qtyInput.getSelectionEnd();
                    // a fully selected value is replaced by the next digit
                    if(s==0 && e==qtyInput.getText().length()){
                        qtyInput.setText("0");
                    }

                    // A display of "0" is replaced by the pressed digit, and pressing 0 keeps it
                    // at "0", so no leading zeros build up: "0", then 5, gives "5", then 2 gives
                    // "52".
                    if(qtyInput.getText().toString().trim().equals("0")) {
                        qtyInput.setText(buttons[id].getText().toString().trim().equals("0")? "0":buttons[id].getText().toString().trim());
                    }
                    else{
                        qtyInput.append(buttons[id].getText().toString().trim());
                    }
                }
            });
        }



        btnBackSpace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the last digit, and a single digit falls back to "0" instead of an empty
                // display, e.g. "52" becomes "5" and then "0"; a display of "0" is left as is.
                if(qtyInput.getText().length()>0 && !qtyInput.getText().toString().trim().equals("0")) {
                    if(qtyInput.getText().toString().trim().length()>1) {
                        String fulltxt = qtyInput.getText().toString().trim();
                        qtyInput.setText(fulltxt.substring(0, fulltxt.length()-1));
                    }
                    else{
                        qtyInput.setText("0");
                    }

                }
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The display holds only digits. A value of zero, or one too long for an int, goes
                // to the warning branch instead.
                if (common.parseQty(qtyInput.getText().toString()) > 0) {
                    enteredQty = common.parseQty(qtyInput.getText().toString());

                    // Converts the count into whole packs rounded up, e.g. 25 with 10 per pack
                    // gives ceil(2.5) = 3.0, which the question shows as "(3.0) ?".
                    final double convQty = Math.ceil((double) enteredQty / orderProductInfo.getSTICK_PER_PACK());

                        // Create Dialog Box
                        String botButtons = common.LANGUAGE_INFO.equals("LOCAL") ? dialog.getContext().getResources().getString(R.string.msgYes_mm) : dialog.getContext().getResources().getString(R.string.msgYes);
                        String botButtons2 = common.LANGUAGE_INFO.equals("LOCAL") ? dialog.getContext().getResources().getString(R.string.msgNo_mm) : dialog.getContext().getResources().getString(R.string.msgNo);
                        String questMsg = common.LANGUAGE_INFO.equals("LOCAL") ? dialog.getContext().getResources().getString(R.string.msgConvQty_mm) + "(" + convQty + ") ?" : dialog.getContext().getResources().getString(R.string.msgConvQty) + "(" + convQty + ") ?";

                        // A second dialog asks for confirmation; the keypad dialog stays open
                        // behind it until Yes is pressed.
                        final Dialog confirmDialog = new Dialog(v.getContext(), R.style.Dialog_No_Border);
                        confirmDialog.setContentView(R.layout.custom_dialog);
                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmDialog.setTitle("Question");
                        TextView text = (TextView) confirmDialog.findViewById(R.id.txt_dia);
                        Button dialogButton = (Button) confirmDialog.findViewById(R.id.btn_yes);
                        Button dialogButton2 = (Button) confirmDialog.findViewById(R.id.btn_no);
                        dialogButton2.setText(botButtons2);
                        dialogButton.setText(botButtons);

                        text.setText(questMsg);
                        // In local-language mode the question and both buttons use the app's
                        // bundled font from the assets folder.
                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                            Typeface typeface = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/" + FontInfo.default_font);
                            text.setTypeface(typeface);
                            dialogButton.setTypeface(typeface);
                            dialogButton2.setTypeface(typeface);
                        }
                        dialogButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });

                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The rounded double is cast back to int, so 3.0 becomes 3 packs;
                                // the "Y" flag is passed only on this keypad path, while the row
                                // buttons pass "N".
                                int intConvQty = (int) convQty;
                                MyOrders.InsertProduct(orderProductInfo, intConvQty, position, false, "Y");
                                dialogQty = 0;

                                confirmDialog.dismiss();
                                dialog.dismiss();

                                // Both dialogs are dismissed before the order list is rebound.
                                MyOrders.BindOrderProductCode(0);
                            }
                        });
                        confirmDialog.setCanceledOnTouchOutside(true);
                        confirmDialog.show();
                    } else {
                          String msg = common.LANGUAGE_INFO.equals("LOCAL") ? _context.getResources().getString(R.string.msgFillQty_mm) : _context.getResources().getString(R.string.msgFillQty);
                          String title = common.LANGUAGE_INFO.equals("LOCAL") ? _context.getResources().getString(R.string.msgWarning_mm) : _context.getResources().getString(R.string.msgWarning);
                          LoginActivity.alertnoiteminlist(msg,v.getContext(),title);
                    }


            }
        });

        dialog.setOnCancelListener(
                new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialogQty=0;
                    }
                });

        // Overrides the earlier setCanceledOnTouchOutside(true), so a touch outside does not
        // dismiss the keypad; cancelling it, e.g. with the back key, still runs the listener
        // above.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    public int getCount() {
        return listProductInfo.size();
    }

    public Object getItem(int position) {
        return listProductInfo.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public ImageView imgViewFlag;
        public TextView txtViewTitle;
        public TextView txtViewPrice;
        public TextView txtProductCode;
        public TextView txtDisAmt;
        public TextView txtAmount;
        public TextView txtEstOrder;
        public TextView txtExistOrder;
        public TextView txtOnhand;
        public TextView txtActOrder;
        public Switch chkSelect;
        public Button btnAdd;
        public Button btnRemove;
        public LinearLayout linLayout;

    }
    
    /**
     * Builds or reuses a row view and rebinds every field and listener for the item at position,
     * since a recycled view still carries the previous row's values and handlers.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater=(LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(view ==null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_ordergridview_row, parent, false);
            holder.linLayout=(LinearLayout) view.findViewById(R.id.linLayout);
            holder.txtViewTitle = (TextView) view.findViewById(R.id.txtPrdocutCode);
            holder.imgViewFlag = (ImageView) view.findViewById(R.id.imgProduct);
            holder.txtViewPrice = (TextView) view.findViewById(R.id.txtUnitPrice);
            holder.chkSelect=(Switch)view.findViewById(R.id.chkSelect);
            holder.txtProductCode=(TextView) view.findViewById(R.id.txtProductCode);
            holder.txtDisAmt=(TextView) view.findViewById(R.id.txtDisAmt);
            holder.txtAmount=(TextView) view.findViewById(R.id.txtNAmt);
            holder.txtEstOrder=(TextView) view.findViewById(R.id.txtEstOrder);
            holder.txtExistOrder=(TextView) view.findViewById(R.id.txtExistOrder);
            holder.txtOnhand=(TextView) view.findViewById(R.id.txtOnhand);
            holder.txtActOrder=(TextView) view.findViewById(R.id.txtActQty);
            holder.btnAdd=(Button) view.findViewById(R.id.btnAdd);
            holder.btnRemove=(Button) view.findViewById(R.id.btnRemove);

            view.setTag(holder);
            holder.txtActOrder.setFocusable(true);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Tapping anywhere on the row passes its position to MyOrders.BindGVProductInfo, but only
        // while the list has items.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(listProductInfo.size()>0){
                    MyOrders.BindGVProductInfo(position);
                }
            }
        });
        if(listProductInfo.size()>0) {
        final   OrderProductInfo orderProductInfo= listProductInfo.get(position);
            holder.txtViewTitle.setText(orderProductInfo.getDESC_ENG().toString().trim());
            // Amounts and quantities are shown through a locale integer formatter, e.g. 12500
            // shows as "12,500" in an English locale.
            holder.txtViewPrice.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getUNIT_PRICE()));
            holder.txtProductCode.setText(orderProductInfo.getPRODUCT_CODE().toString().trim());
            holder.txtDisAmt.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getDIS_AMT()));
            holder.txtAmount.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getNET_AMT()));
            holder.txtEstOrder.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getEST_ORDER_QTY()));
            holder.txtExistOrder.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getEXIST_ORDER_QTY()));
            holder.txtOnhand.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getONHAND_QTY()));
            holder.txtActOrder.setText(NumberFormat.getIntegerInstance().format(orderProductInfo.getACT_QTY()));
            // The old listener is removed first so that setting the recycled switch to this row's
            // state does not fire the previous row's handler.
            holder.chkSelect.setOnCheckedChangeListener(null);
            // The switch is shown checked when isSelected() is false and unchecked when it is
            // true.
            if(!orderProductInfo.isSelected()){
                holder.chkSelect.setChecked(true);
            }else{
                holder.chkSelect.setChecked(false);
            }

            holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttnView, boolean isChecked) {
                    OrderProductInfo pro = orderProductInfo;
                        // Turning the switch on inserts the product with quantity 0 and clears its
                        // selected flag; turning it off sets the flag, which enables the quantity
                        // tap and the Add and Remove buttons. Either way the sale detail list is
                        // rebound.
                        if(isChecked){
                            MyOrders.InsertProduct(pro, 0,position, false, "N");
                            orderProductInfo.setSelected(false);
                        }else{

                            pro.setSelected(true);
                        }
                        MyOrders.BindSaleDetailList();

                }
            });


            holder.txtActOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            try{
                                    // The quantity prompt opens only for rows whose selected flag
                                    // is set.
                                    if (orderProductInfo.isSelected()) {
                                        MyOrders.askQuantityAndInsertProduct(orderProductInfo, view, position);
                                    }
                            }catch(WindowManager.BadTokenException e) {
                                throw e;
                            }
                }
            });
            holder.btnAdd.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    if(orderProductInfo.isSelected()){

                        // Adds one pack to the current actual quantity, e.g. 20 + 10 per pack =
                        // 30, and writes that total back through InsertProduct.
                        int act = orderProductInfo.getACT_QTY()+orderProductInfo.getSTICK_PER_PACK();

                        MyOrders.InsertProduct(orderProductInfo,act, position,false,"N");


                            List<ProductMatchingInfo> PM= new ArrayList<>();
                            // Finds matching rows where this product is the master product; the
                            // organisation code and product code are passed through sqlLiteral.
                            String queryProMatch = "SELECT ORG_CODE,CUSTOMER_CODE,PRODUCT_CODE,REF_PRODUCT_CODE,STICK_PER_PACK FROM MAS_PRODUCT_MATCHING " +
                                    " WHERE ORG_CODE=" + sqlLiteral(UserInfo.OrgCode) + " " +
                                    "AND PRODUCT_CODE="+sqlLiteral(orderProductInfo.getPRODUCT_CODE())+" ";
                            PM = LoginActivity.DAL.SelectProductMatchingInfo(queryProMatch);
                           for (int x=0;x<PM.size();x++){
                               for (int y=0;y<listProductInfo.size();y++){
                                   // For each match, the first grid row whose product code equals
                                   // REF_PRODUCT_CODE gets the new total times QTY_PERPROD, e.g.
                                   // 30 × 2 = 60; setting y to the list size ends the inner search
                                   // after that first hit.
                                   if(PM.get(x).getREF_PRODUCT_CODE().toString().equals(listProductInfo.get(y).getPRODUCT_CODE().toString()) ){
                                       OrderProductInfo refpro=listProductInfo.get(y);
                                       int refAct=act*PM.get(x).getQTY_PERPROD();
                                           MyOrders.InsertProductPromote(refpro, refAct, y,false,"N");
                                           y = listProductInfo.size();
                                   }

                               }
                           }
                    }

                }
            });
            holder.btnRemove.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    if(orderProductInfo.isSelected()){
                        // Removes one pack, e.g. 30 − 10 = 20; actNegative keeps the bare pack
                        // step for the reverse lookup below.
                        int act = orderProductInfo.getACT_QTY()-orderProductInfo.getSTICK_PER_PACK();
                        int actNegative = -orderProductInfo.getSTICK_PER_PACK();
                        MyOrders.InsertProduct(orderProductInfo, act, position,false,"N");

                        List<ProductMatchingInfo> PM= new ArrayList<>();
                        String queryProMatch = "SELECT ORG_CODE,CUSTOMER_CODE,PRODUCT_CODE,REF_PRODUCT_CODE,STICK_PER_PACK FROM MAS_PRODUCT_MATCHING " +
                                " WHERE ORG_CODE=" + sqlLiteral(UserInfo.OrgCode) + " " +
                                "AND PRODUCT_CODE="+sqlLiteral(orderProductInfo.getPRODUCT_CODE())+" ";
                        PM = LoginActivity.DAL.SelectProductMatchingInfo(queryProMatch);


                        /* Check PM is master product or Ref pro*/
                        if (PM.size()>0 ) {
                                for (int x = 0; x < PM.size(); x++) {
                                    for (int y = 0; y < listProductInfo.size(); y++) {
                                        if (PM.get(x).getREF_PRODUCT_CODE().toString().equals(listProductInfo.get(y).getPRODUCT_CODE().toString())) {
                                            OrderProductInfo refpro = listProductInfo.get(y);
                                            int refAct = act * PM.get(x).getQTY_PERPROD();
                                            MyOrders.InsertProductPromote(refpro, refAct, y,false,"N");
                                            y = listProductInfo.size();
                                        }
                                    }
                            }
                        }else{
                            // With no master matches, the product is looked up as a
                            // REF_PRODUCT_CODE, and the rows to update are the master products
                            // that point to it.
                            queryProMatch = "SELECT ORG_CODE,CUSTOMER_CODE,PRODUCT_CODE,REF_PRODUCT_CODE,STICK_PER_PACK FROM MAS_PRODUCT_MATCHING " +
                                    " WHERE ORG_CODE=" + sqlLiteral(UserInfo.OrgCode) + " " +
                                    "AND REF_PRODUCT_CODE="+sqlLiteral(orderProductInfo.getPRODUCT_CODE())+" ";
                            PM = LoginActivity.DAL.SelectProductMatchingInfo(queryProMatch);
                            for (int x = 0; x < PM.size(); x++) {
                                for (int y = 0; y < listProductInfo.size(); y++) {
                                    if (PM.get(x).getPRODUCT_CODE().toString().equals(listProductInfo.get(y).getPRODUCT_CODE().toString())) {
                                        OrderProductInfo refpro = listProductInfo.get(y);
                                            // Each master row's own quantity drops by this
                                            // product's pack size before scaling, e.g. (30 − 10) ×
                                            // 2 = 40; a negative result is raised to 0. This
                                            // reassigns act, so later matches no longer see the
                                            // value written above.
                                            act = (listProductInfo.get(y).getACT_QTY() + actNegative) * PM.get(x).getQTY_PERPROD();
                                            if(act<0){
                                                act=0;
                                            }
                                            MyOrders.InsertProductPromote(refpro, act, y,false,"N");
                                        y = listProductInfo.size();
                                    }
                                }
                            }
                        }

                    }
                }
            });

            // Stored image bytes are decoded at full size with BitmapFactory; a null image shows
            // the ic_none placeholder instead.
            byte[] photo = orderProductInfo.getPRODUCT_IMAGE();
            if(photo!=null)
            {
                ByteArrayInputStream imageStream = new ByteArrayInputStream(photo);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds=true;
                opts.inSampleSize=8;
                Bitmap theImage = BitmapFactory.decodeStream(imageStream);
                holder.imgViewFlag.setImageBitmap(theImage);
            }
            else{
                holder.imgViewFlag.setImageResource(R.drawable.ic_none);
            }
        }
        return view;
    }

}
