/*
 * Confirms an order line after the quantity has been converted. It inserts the chosen product at
 * the quantity OrderQuantityClickListener already stored in MyOrders.orderQuantity. It then looks
 * up MAS_PRODUCT_MATCHING rows for that product and inserts, at the same quantity, each matched
 * reference product found in MyOrders.listProductInfos. Finally it resets the click counter,
 * closes both dialogs and rebinds the order list.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Dialog;
import android.view.View;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;

import java.util.ArrayList;
import java.util.List;

class ConfirmInsertClickListener implements View.OnClickListener {
    final  Dialog confirmDialog;
    final OrderQuantityClickListener outer;
    ConfirmInsertClickListener(OrderQuantityClickListener outer, Dialog confirmDialog) {
        this.outer = outer;
        this.confirmDialog = confirmDialog;
    }

    public void onClick(View v) {
        // The selected product is inserted with "Y" at its own list index; matched reference
        // products below are inserted with "N".
        MyOrders.InsertProduct(outer.product, MyOrders.orderQuantity, outer.index, false, "Y");

        // product matching: update the matched reference products
        List<ProductMatchingInfo> objList1 = new ArrayList<>();
        String query2 = "SELECT ORG_CODE,CUSTOMER_CODE,PRODUCT_CODE,REF_PRODUCT_CODE,STICK_PER_PACK " +
                "FROM MAS_PRODUCT_MATCHING  " +
                " WHERE ORG_CODE='" + UserInfo.OrgCode + "' AND PRODUCT_CODE='" + outer.product.getPRODUCT_CODE() + "' ";
        objList1 = LoginActivity.DAL.SelectProductMatchingInfo(query2);

        for (int i = 0; i < objList1.size(); i++) {
            for (int j = 0; j < MyOrders.listProductInfos.size(); j++) {
                if (objList1.get(i).getREF_PRODUCT_CODE().toString().equals(MyOrders.listProductInfos.get(j).getPRODUCT_CODE().toString())) {

                    // Passes j, the position of the match inside MyOrders.listProductInfos, not
                    // outer.index.
                    MyOrders.InsertProductPromote(MyOrders.listProductInfos.get(j), MyOrders.orderQuantity, j, false, "N");
                    // stop searching after the first match
                    j = MyOrders.listProductInfos.size();
                }
            }
        }


        MyOrders.countClick = 0;
        // Both the confirm dialog and the quantity dialog held by the outer listener are closed,
        // so the user returns to the order list.
        confirmDialog.dismiss();
        outer.dialog.dismiss();
        MyOrders.BindOrderProductCode(0);
    }
}
