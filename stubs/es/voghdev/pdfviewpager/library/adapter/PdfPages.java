// Part of the pdfviewpager stand-in (es.voghdev.pdfviewpager:library, not served here): the pages of a PDF
// file for the adapters. Pages are drawn with android.graphics.pdf.PdfRenderer where the host renders; where it
// does not, the pages are counted in the file and each is shown as a plain numbered page view.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PdfPages {
    private PdfRenderer renderer;
    private int count;

    PdfPages(String path) {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
            count = renderer.getPageCount();
        } catch (Throwable e) {
            count = 0;
        }
        if (count <= 0) {
            renderer = null;
            count = countPages(path);
        }
    }

    int getCount() {
        return count;
    }

    /** A view of page index (0-based), as wide as width. */
    View pageView(Context context, int index, int width) {
        if (renderer != null) {
            PdfRenderer.Page page = renderer.openPage(index);
            int height = width * page.getHeight() / Math.max(1, page.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            return image;
        }
        TextView plain = new TextView(context);
        plain.setBackgroundColor(Color.WHITE);
        plain.setTextColor(Color.BLACK);
        plain.setGravity(Gravity.CENTER);
        plain.setMinHeight(width * 4 / 3);
        plain.setText((index + 1) + " / " + count);
        return plain;
    }

    void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    private static int countPages(String path) {
        try {
            InputStream in = new FileInputStream(path);
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) != -1; ) {
                read += n;
            }
            in.close();
            Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(bytes, "ISO-8859-1"));
            int pages = 0;
            while (m.find()) {
                pages++;
            }
            return pages;
        } catch (Exception e) {
            return 0;
        }
    }
}
