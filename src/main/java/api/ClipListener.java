/*
 * pasteId ties a paste's progress and state reports together; copied text and file names each
 * arrive as a single call.
 */
package api;

/** Clipboard traffic from the remote machine. */
public interface ClipListener {
    void onClipCopyFiles(long pasteId, String[] fileNames);

    void onClipCopyText(String content);

    void onClipPasteProgressChanged(long pasteId, int totalCount, int currentIndex);

    void onClipPasteStateChanged(long pasteId, ClipPasteState state);
}
