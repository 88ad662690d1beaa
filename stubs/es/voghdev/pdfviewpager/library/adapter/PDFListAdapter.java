// Stand-in for the page-list adapter of the project's pdfviewpager build (es.voghdev.pdfviewpager:library, not
// served here; its own name is not known, PDFListAdapter is ours): one RecyclerView row per page of a PDF
// file, drawn as wide as the given width (see PdfPages).
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PDFListAdapter extends RecyclerView.Adapter<PDFListAdapter.PageHolder> {
    private final Context context;
    private final PdfPages pages;
    private final int width;

    public PDFListAdapter(Context context, String pdfPath, int width) {
        this.context = context;
        this.pages = new PdfPages(pdfPath);
        this.width = width;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageHolder(frame);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        frame.addView(pages.pageView(context, position, width));
    }

    @Override
    public int getItemCount() {
        return pages.getCount();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(FrameLayout frame) {
            super(frame);
        }
    }
}
