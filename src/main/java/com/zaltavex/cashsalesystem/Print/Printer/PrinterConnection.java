/*
 * Common contract for printer links: connect, send raw bytes, close.
 */
package com.zaltavex.cashsalesystem.Print.Printer;

import java.io.IOException;

public interface PrinterConnection {
	boolean connect();
	boolean print(byte[] data) throws IOException;
	boolean close();
}
