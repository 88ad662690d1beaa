// Stand-in for pdfviewpager's PDFPagerAdapter (es.voghdev.pdfviewpager:library, not served here): one pager page
// per page of a PDF file (see PdfPages); close() lets go of the file.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private final PdfPages pages;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        this.pages = new PdfPages(pdfPath);
    }

    @Override
    public int getCount() {
        return pages.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int width = container.getWidth() > 0 ? container.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        View page = pages.pageView(context, position, width);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        pages.close();
    }
}
