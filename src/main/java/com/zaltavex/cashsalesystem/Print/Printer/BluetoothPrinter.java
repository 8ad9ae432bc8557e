/*
 * Sends raw print bytes to a paired Bluetooth printer picked by its address. print connects when
 * needed through connect, which scans the bonded devices for that address and opens an RFCOMM
 * socket. write then sends the data, an optional cut and an optional drawer pulse, driven by
 * shared flags in common. When a write fails, print reconnects once and writes again.
 */
package com.zaltavex.cashsalesystem.Print.Printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothPrinter implements PrinterConnection {

	private static UUID UUID_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

	/**
	 * Compared exactly against each bonded device's getAddress.
	 */
	private String address;
	/**
	 * Set only after a socket connects; cleared when write cannot connect or hits a
	 * SocketException.
	 */
	private boolean open;
	private BluetoothSocket socket;

	public BluetoothPrinter(String address) {
		this.address = address;
		this.open = false;
	}

	/**
	 * Keeps the low eight bits of each int, so 0xfa becomes the byte -6.
	 */
	private byte[] intArrayToByteArray(int[] arr) {
		byte[] b = new byte[arr.length];
		for (int i = 0; i < arr.length; i++) {
			b[i] = (byte) (arr[i] & 0xff);
		}
		return b;
	}

	private boolean write(byte[] data) throws IOException {
		try {
			if (open || connect()) {
				// ESC p: pulse to open the cash drawer
				int[] ESC_OPEN_DRAWER = { 0x1B, 0x70, 0x00, 0x32, 0xfa };
				byte[] openDrawerBytes = intArrayToByteArray(ESC_OPEN_DRAWER);
				DataOutputStream stream = new DataOutputStream(socket.getOutputStream());
				stream.write(data, 0, data.length);
				if (common.PrintCutting.toString().equals("Y")){
					stream.write(0x1D); // Print and Cut
					stream.write(0x56);
					stream.write(0x30);
					stream.write(0x00);
				}
				// The drawer pulse is also held back while common.reprint is non-empty, so
				// reprints leave the drawer shut.
				if (common.OpenCashDrawer.toString().equals("Y") && common.reprint.equals("")) {
					stream.write(openDrawerBytes);
				}
				stream.flush();
				stream.close();
				return true;
			}
			open = false;
			return false;
		} catch (SocketException e) {
			ErrorLog.WriteErrorLog("BluetoothPrinter", Log.getStackTraceString(e));
			open = false;
			return false;
		}
	}

	@Override
	public boolean close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			ErrorLog.WriteErrorLog("BluetoothPrinter", Log.getStackTraceString(e));
		}
		return true;
	}

	@Override
	public boolean connect() {
		if (open && socket.isConnected()) {
			return true;
		}
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			for (BluetoothDevice device : adapter.getBondedDevices()) {
				if (device.getAddress().equals(address)) {
					try {
						// Connects with the first service UUID the device advertises; on failure
						// common.PRINTER_STATUS becomes "1".
						socket = device.createInsecureRfcommSocketToServiceRecord(device.getUuids()[0].getUuid());
						socket.connect();
					} catch (IOException e) {
						common.PRINTER_STATUS = "1";
						e.printStackTrace();
						ErrorLog.WriteErrorLog("BluetoothPrinter", Log.getStackTraceString(e));
						return false;
					}
					open = true;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean print(byte[] data) throws IOException {
		// Tries one write; if it returns false, connect runs again and its result decides whether
		// a second write happens. IOExceptions other than SocketException from write reach the
		// caller.
		if (open || connect()) {
			if (write(data)) {
				return true;
			} else if (connect()) {
				return write(data);
			}
		}
		return false;

	}
}
