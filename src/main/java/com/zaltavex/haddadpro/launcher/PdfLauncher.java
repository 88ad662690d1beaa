package com.zaltavex.haddadpro.launcher;

import android.content.Context;
import android.content.Intent;

import com.zaltavex.haddadpro.create.viewer.PdfViewerAct;

/**
 * Utility class for launching the in-app PDF viewer.
 */
public class PdfLauncher {

    /**
     * Launches the in-app PDF viewer with the given menu item.
     *
     * @param context The current context.
     * @param item    The menu item containing the details of the PDF to open.
     */
    public static void openPdf(Context context, ItemMn item) {
        Intent intent = new Intent(context, PdfViewerAct.class);
        // ItemMn must be Serializable or Parcelable to go into the intent; the viewer has to read
        // it under the key "PDF_ITEM".
        intent.putExtra("PDF_ITEM", item);
        // No new-task flag is set, so this expects an Activity context.
        context.startActivity(intent);
    }
}
