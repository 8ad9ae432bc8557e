/*
 * Handles the OK button of a product's quantity dialog. It checks that the typed quantity is a
 * positive number, rounds it up to whole packs, stores the converted value in the static
 * MyOrders.orderQuantity, and opens a yes/no dialog showing that value. Yes hands over to
 * ConfirmInsertClickListener, which reads product, index and dialog from this object. No closes
 * only the confirm dialog, leaving the quantity dialog open for another try. Empty or non-positive
 * input shows a warning instead.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.common;

/**
 * These fields are read by ConfirmInsertClickListener after Yes is pressed, so they must describe
 * the product whose dialog is open.
 */
final class OrderQuantityClickListener implements View.OnClickListener {
    final EditText txtQuantity;
    final OrderProductInfo product ;
    final int index ;
    final Dialog dialog;
    OrderQuantityClickListener(EditText txtQuantity, OrderProductInfo product, int index, Dialog dialog) {
        this.txtQuantity = txtQuantity;
        this.product = product;
        this.index = index;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        // The empty check comes first so blank input goes to the warning branch instead of being
        // parsed. Any other text must parse as an int.
        if (!txtQuantity.getText().toString().trim().isEmpty() && Integer.valueOf(txtQuantity.getText().toString().trim()) > 0) {
            MyOrders.orderQuantity = Integer.parseInt(txtQuantity.getText().toString().trim()) ;
            // Working in double keeps the next division from truncating.
            double packCount = MyOrders.orderQuantity ;
            packCount = packCount / product.getSTICK_PER_PACK();
            // With STICK_PER_PACK 20 and 45 typed: 45 / 20 = 2.25, which rounds up to 3 packs.
            // DIVIDE then stores 3 * 20 = 60, and the other operator stores 3.
            packCount = Math.ceil(packCount);
            if (product.getOPERATOR().equals("DIVIDE")) {
                // The cast applies to packCount before it is multiplied by STICK_PER_PACK.
                MyOrders.orderQuantity = (int) packCount * product.getSTICK_PER_PACK();
            } else {
                MyOrders.orderQuantity = (int) packCount;
            }
            final String msgYes ;
            final String msgNo ;
            String msg ="";
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                msgYes = v.getContext().getResources().getString(R.string.msgYes_mm);
                msgNo = v.getContext().getResources().getString(R.string.msgNo_mm);
                // The prompt ends with the converted quantity, for example "(60) ?", so the user
                // sees the rounded amount before confirming.
                msg = v.getContext().getResources().getString(R.string.msgConvQty_mm) + "(" + MyOrders.orderQuantity + ") ?";
            } else {
                msgYes = v.getContext().getResources().getString(R.string.msgYes);
                msgNo = v.getContext().getResources().getString(R.string.msgNo);
                msg = v.getContext().getResources().getString(R.string.msgConvQty) + "(" + MyOrders.orderQuantity + ") ?";
            }
            final Dialog confirmDialog;
            // A new confirm dialog is built on every valid click.
            confirmDialog = new Dialog(v.getContext(), R.style.Dialog_No_Border);
            //custom design
            confirmDialog.setContentView(R.layout.custom_dialog);
            // The transparent window background lets the custom_dialog layout supply its own look.
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.setTitle("Question");
            TextView txtDialog;
            Button btnYes;
            Button btnNo;
            txtDialog = (TextView) confirmDialog.findViewById(R.id.txt_dia);
            btnYes = (Button) confirmDialog.findViewById(R.id.btn_yes);
            btnNo = (Button) confirmDialog.findViewById(R.id.btn_no);
            btnNo.setText(msgNo);
            btnYes.setText(msgYes);
            txtDialog.setText(msg);
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                // In LOCAL mode the font asset named by FontInfo.default_font is loaded on each
                // click and applied to the message and both buttons.
                Typeface typeFace = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/" + FontInfo.default_font);
                (txtDialog).setTypeface(typeFace);
                (btnYes).setTypeface(typeFace);
                (btnNo).setTypeface(typeFace);
            }
            // if decline button is clicked, close the custom dialog
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close dialog
                    confirmDialog.dismiss();
                }
            });
            // This listener passes itself, so the confirm step can reach the product, its index
            // and the quantity dialog it must also dismiss.
            btnYes.setOnClickListener(new ConfirmInsertClickListener(OrderQuantityClickListener.this, confirmDialog));
            // Touching outside cancels like No; nothing is inserted and orderQuantity keeps the
            // converted value.
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.show();
        } else {
            // The warning is shown for blank input, zero or a negative number.
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                LoginActivity.alertnoiteminlist(v.getContext().getResources().getString(R.string.msgFillQty_mm), v.getContext(), v.getContext().getResources().getString(R.string.msgWarning_mm));
            } else {
                LoginActivity.alertnoiteminlist(v.getContext().getResources().getString(R.string.msgFillQty), v.getContext(), v.getContext().getResources().getString(R.string.msgWarning));
            }
        }

    }
}
