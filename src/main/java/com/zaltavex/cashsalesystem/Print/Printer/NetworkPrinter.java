/*
 * Sends raw print bytes to a printer over a TCP socket at a fixed host and port. connect opens the
 * socket and marks the link open, and print refuses to send until then. print writes the data,
 * then a cut when common.PrintCutting is "Y", and always the drawer pulse.
 */
package com.zaltavex.cashsalesystem.Print.Printer;

import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class NetworkPrinter implements PrinterConnection {

    private Socket socket;
    private String host;
    private int port;

    /**
     * True once connect has opened a socket; print returns false while it is false.
     */
    private boolean open;

    /**
     * Masks each int to its low byte, as the Bluetooth printer does.
     */
    private byte[] intArrayToByteArray(int[] arr) {
        byte[] b = new byte[arr.length];
        for (int i = 0; i < arr.length; i++) {
            b[i] = (byte) (arr[i] & 0xff);
        }
        return b;
    }

    public NetworkPrinter(String host, int port) {
        this.host = host;
        this.port = port;

        this.open = false;
    }

    @Override
    public boolean close() {
        try {
            socket.close();
            return false;
        }
        catch(IOException e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("NetworkPrinter", Log.getStackTraceString(e));
        }
        return true;
    }

    @Override
    public boolean connect() {
        try {
            // A new Socket is made on every call, replacing any earlier one; unknown-host and
            // other I/O failures are both logged and give false.
            socket = new Socket(host, port);
            open = true;
            return true;
        }
        catch(UnknownHostException e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("NetworkPrinter", Log.getStackTraceString(e));
        }catch(IOException e) {
            ErrorLog.WriteErrorLog("NetworkPrinter", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean print(byte[] data) {
        if(!open) return false;
        try {
            // ESC p: pulse to open the cash drawer
            int[] ESC_OPEN_DRAWER = {0x1B,0x70,0x00,0x32,0xfa};
            byte[] openDrawerBytes = intArrayToByteArray(ESC_OPEN_DRAWER);
            DataOutputStream stream = new DataOutputStream(socket.getOutputStream());
            stream.write(data);

            if (common.PrintCutting.toString().equals("Y")){
                stream.write(0x1D); // Print and Cut
                stream.write(0x56);
                stream.write(0x30);
                stream.write(0x00);
            }

            stream.write(openDrawerBytes);
            stream.flush();
            // Closing a Socket's output stream closes the socket itself, so each print needs a
            // fresh connect before the next one can be sent.
            stream.close();
            return true;
        }
        catch(IOException e) {
            ErrorLog.WriteErrorLog("NetworkPrinter", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return false;
    }

}
