/*
 * Builds a printer link from global settings: type "BT" gives a Bluetooth printer, any other type
 * a network printer at address and port.
 */
package com.zaltavex.cashsalesystem.Print.Printer;

import com.zaltavex.cashsalesystem.Util.common;

public class PrinterFactory {
	private static PrinterConnection printer;
	public static PrinterConnection createPrinter() {
		if (common.PRINTER_TYPE.equals("BT")){
			printer = new BluetoothPrinter(common.PRINTER_ADDRESS);
		}else{
			printer = new NetworkPrinter(common.PRINTER_ADDRESS, common.PRINTER_PORT);
		}
		return printer;
	}
}
