// Stand-in for PDFViewPager3 of the project's pdfviewpager build (es.voghdev.pdfviewpager:library, not served
// here): a ViewPager of PDF pages whose swiping can be switched off.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager3 extends ViewPager {
    private boolean pagingEnabled = true;

    public PDFViewPager3(Context context) {
        super(context);
    }

    public PDFViewPager3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
