// Stand-in for pdfviewpager's DownloadFile (es.voghdev.pdfviewpager:library, not served here): the listener of
// a PDF download.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
