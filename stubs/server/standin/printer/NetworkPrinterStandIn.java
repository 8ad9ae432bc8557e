// Stand-in for the shop's network receipt printer (a device): a listener on 127.0.0.1 at the port
// the app's printer settings hold. It keeps every byte a print job sends, as the printer would
// receive them, so a run or a test can read what was printed.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkPrinterStandIn implements AutoCloseable {
    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int jobs;

    public NetworkPrinterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::serve, "network-printer-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket job = server.accept(); InputStream in = job.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    synchronized (this) {
                        received.write(buffer, 0, n);
                    }
                }
                synchronized (this) {
                    jobs++;
                    notifyAll();
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Waits up to timeoutMillis until at least count print jobs have ended; returns all text printed. */
    public synchronized String printed(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (jobs < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new String(received.toByteArray(), StandardCharsets.UTF_8);
    }

    public synchronized int jobs() {
        return jobs;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
