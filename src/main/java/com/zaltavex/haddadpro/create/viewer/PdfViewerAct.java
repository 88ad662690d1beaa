/*
 * Opens a PDF passed in the intent as an ItemMn whose content holds the file's URL. If a file
 * named after that URL already exists in the cache directory, it is shown at once. Otherwise
 * RemotePDFViewPager downloads it and reports back through the DownloadFile.Listener methods. On
 * Lollipop and later the pages appear as a vertical RecyclerView list; on older versions a paging
 * view is used, with a page counter that the page change listener keeps up to date.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.screen.ScreenSize;
import com.zaltavex.haddadpro.launcher.ItemMn;

import es.voghdev.pdfviewpager.library.PDFViewPager3;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFListAdapter;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class PdfViewerAct extends AppCompatActivity implements DownloadFile.Listener {
    /**
     * Holds the activity itself, assigned at construction, and serves wherever a Context is
     * needed.
     */
    Context context = this;
    // view
    private PDFViewPager3 pdfViewPager;
    private PDFPagerAdapter pdfAdapter;
    private RemotePDFViewPager downloader;
    private TextView pageCounter;
    private RecyclerView pageList;
    ItemMn item;
    String filePath = "";
    private AppHelper appUtils;
    /**
     * Total and 1-based current page, used only by the paging mode's counter.
     */
    private int pageCount = 0;
    private int currentPage = 0;

    private void openPdf(ItemMn item) {
        // The cached copy is looked up by the file name taken from the URL in item.content.
        File targetFile = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(item.content));
        // A cached file is shown without a download; otherwise the loading view stays until
        // onSuccess or onFailure hides it.
        if (targetFile.exists()) {
            appUtils.hideLoading();
            // onSuccess makes the same version split, so cached and downloaded files are shown the
            // same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showAsList(targetFile.getAbsolutePath());
            } else {
                showAsPages(targetFile.getAbsolutePath());
            }
        } else {
            // show loading view
            appUtils.showOpening();

            // start downloading
            downloader = new RemotePDFViewPager(context, item.content, PdfViewerAct.this);
        }
    }

    private void showAsList(String filePath) {
        // hide the pdfViewPager
        pageList.setVisibility(View.VISIBLE);
        // List mode passes the screen width from ScreenSize to the list adapter and never updates
        // the page counter.
        pdfViewPager.setVisibility(View.GONE);
        // initialize the recyclerview view
        pageList.setLayoutManager(new LinearLayoutManager(context));
        // initialize the adapter
        pageList.setAdapter(new PDFListAdapter(context, filePath, new ScreenSize(this).getWidth()));

    }

    private void showAsPages(String filePath) {
        // hide the list
        pageList.setVisibility(View.GONE);
        pdfViewPager.setVisibility(View.VISIBLE);
        // initialize the adapter
        pdfAdapter = new PDFPagerAdapter(this, filePath);
        pdfViewPager.setAdapter(pdfAdapter);
        // The counter is written only when pageCount is positive, so an empty document never shows
        // 1/0.
        pageCount = pdfAdapter.getCount();
        currentPage = 1;
        if (pageCount > 0) {
            pageCounter.setText(currentPage + "/" + pageCount);
        }
    }

    private ViewPager.OnPageChangeListener createPageListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Position i is 0-based, so position 2 of 10 pages shows 3/10; updating during
                // scrolls as well keeps the counter moving while the user drags.
                if (pageCount > 0) {
                    currentPage = i + 1;
                    pageCounter.setText(currentPage + "/" + pageCount);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (pageCount > 0) {
                    currentPage = i + 1;
                    pageCounter.setText(currentPage + "/" + pageCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
    }

    @Override
    public void onProgressUpdate(int bytesDownloaded, int bytesTotal) {
        // Progress is only logged, and nothing on screen changes.
        appUtils.logDebug("onProgressUpdate : " + bytesDownloaded + " of " + bytesTotal);
    }

    @Override
    public void onFailure(Exception e) {
        // Hides the loading view and shows the error's message; the activity stays open with no
        // document.
        appUtils.hideOpening();
        appUtils.showMessage("onFailure : " + e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // destinationPath is where the library stored the download, and it goes straight to the
        // renderer.
        appUtils.logDebug("destinationPath : " + destinationPath);
        appUtils.hideOpening();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showAsList(destinationPath);
        } else {
            showAsPages(destinationPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pdf_viewer);
        appUtils = new AppHelper(context);
        // Each failure path (no intent, no extra, or a null cast result) shows a toast and
        // finishes the activity.
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("PDF_ITEM") != null) {
                item = (ItemMn) getIntent().getSerializableExtra("PDF_ITEM");
                if (item != null) {
                    // Views are looked up only once a valid item exists, and the page listener is
                    // attached before openPdf so paging mode is tracked from its first page.
                    pdfViewPager = findViewById(R.id.pdfViewPager);
                    pageList = findViewById(R.id.rvPdfView);
                    pageCounter = findViewById(R.id.tvPageCount);
                    filePath = item.content;
                    pdfViewPager.addOnPageChangeListener(createPageListener());
                    pdfViewPager.setPagingEnabled(true);
                    openPdf(item);
                } else {
                    appUtils.showLongToast("No File Found");
                    finish();
                }

            } else {
                appUtils.showLongToast("No File Found");
                finish();
            }
        } else {
            appUtils.showLongToast("No File Found");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Only paging mode sets a pager adapter, so this close runs only for documents shown as
        // pages.
        if (pdfViewPager != null) {
            if (pdfViewPager.getAdapter() != null) {
                ((PDFPagerAdapter) pdfViewPager.getAdapter()).close();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request 1502, opening is retried with the same item when the first permission is
            // granted; otherwise a toast reports the refusal.
            case 1502:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPdf(item);
                } else {
                    appUtils.showLongToast("PDF storage Cancelled !!");
                }
                break;
        }
    }
}
