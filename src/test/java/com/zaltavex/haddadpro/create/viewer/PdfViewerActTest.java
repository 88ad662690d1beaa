/*
 * Tests the PDF viewer end to end against a local HTTP server. A card whose content points at the
 * server goes through PdfLauncher.openPdf, and the intent that call starts is used to build
 * PdfViewerAct. The tests then poll the main looper until the opening dialog closes. serve starts
 * a new server on a free port before each test, and openCard reads that port, so serve must run
 * first; stop shuts the server down afterwards. One test fetches a two-page document and checks
 * the page list and the cached file; the other asks for an unserved path and checks the error
 * dialog.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.launcher.PdfLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActTest {
    // Two pages, written by hand: PdfDocument has no native part under Robolectric.
    private static final String PDF = "%PDF-1.4\n"
            + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";
    /**
     * Created anew by serve for each test, read by openCard for its port, and released by stop.
     */
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs do not clash; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so any other path, such as /books/missing.pdf, gets the
        // server's 404, which the failure test relies on.
        server.createContext("/books/ratib.pdf", exchange -> {
            // ISO-8859-1 maps each character to exactly one byte, so the body length equals the
            // string length.
            byte[] body = PDF.getBytes("ISO-8859-1");
            // Sending the exact length gives the client a fixed-length body rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Goes through the launcher's own path, so the test also covers the intent that openPdf
     * builds. The viewer is returned right after setup, with its opening dialog already shown.
     */
    private PdfViewerAct openCard(String path) {
        ItemMn card = new ItemMn();
        card.cat = "pdf";
        card.content = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // A bare Activity is enough as the caller, since only the intent it starts is used.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        PdfLauncher.openPdf(launcher, card);
        // Robolectric only records the started intent; it is then handed to the viewer's own
        // controller.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(PdfViewerAct.class, opened).setup().get();
    }

    // The download runs on its own thread and answers on the main looper.
    private static void waitUntilOpeningCloses() throws InterruptedException {
        // Assumes the opening dialog is the first dialog shown in this test.
        Dialog opening = ShadowDialog.getShownDialogs().get(0);
        // Polls at most 1000 times 20 ms, about 20 seconds, and then returns even if the dialog is
        // still showing, so the assertions fail.
        for (int i = 0; i < 1000 && opening.isShowing(); i++) {
            Thread.sleep(20);
            // Idling runs the callbacks the download thread posted to the main looper; without it
            // the dialog would never close.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsThePdfOfACardAndShowsItsPages() throws Exception {
        PdfViewerAct viewer = openCard("/books/ratib.pdf");
        waitUntilOpeningCloses();
        // Exactly one shown dialog means no error dialog followed the opening one.
        assertEquals("Opening dialog closed, nothing else shown", 1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        RecyclerView pages = viewer.findViewById(R.id.rvPdfView);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // Two items match the /Count of the hand-written document.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.pdfViewPager).getVisibility());
        // The download is kept in the cache directory under the URL's last segment, ratib.pdf
        // here.
        assertTrue(new File(viewer.getCacheDir(), "ratib.pdf").isFile());
    }

    @Test
    public void aFailedDownloadClosesTheOpeningDialogAndSaysWhy() throws Exception {
        PdfViewerAct viewer = openCard("/books/missing.pdf");
        waitUntilOpeningCloses();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertFalse(dialogs.get(0).isShowing());
        // The second dialog is the error, shown after the opening one closed.
        assertEquals(2, dialogs.size());
        assertTrue(dialogs.get(1).isShowing());
        TextView message = dialogs.get(1).findViewById(android.R.id.message);
        // The message carries the status returned for the unserved path.
        assertTrue(message.getText().toString().startsWith("onFailure : HTTP 404"));
        // No adapter is set after a failed download.
        assertEquals(null, ((RecyclerView) viewer.findViewById(R.id.rvPdfView)).getAdapter());
    }
}
