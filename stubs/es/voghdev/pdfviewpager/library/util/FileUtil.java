// Stand-in for pdfviewpager's FileUtil (es.voghdev.pdfviewpager:library, not served here): the file name a
// downloaded PDF is kept under, the last path part of its URL.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
