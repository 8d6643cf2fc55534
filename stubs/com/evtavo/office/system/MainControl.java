/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served), whose
 * MainControl opens a document and renders it. This plain stand-in reads the document's text
 * (plain text, .docx paragraphs, .pptx slides, .xlsx cells; the binary .doc/.ppt/.xls formats
 * show their readable text runs) and shows it in a simple view of the right kind, with a page
 * count, so the host screen's own code (open, go to page, night mode, rename, delete) runs.
 * Rendering layout, fonts and pictures of the real library are not reproduced.
 */
package com.evtavo.office.system;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtavo.office.pg.control.PGControl;
import com.evtavo.office.ss.control.SSControl;
import com.evtavo.office.wp.control.WPControl;
import com.evtavo.office.wp.scroll.IScrollHandle;

import java.util.List;

import app.util.Consumer;

public class MainControl {
    private final Activity activity;
    private final IMainFrame frame;
    private final IScrollHandle scrollHandle;
    private final boolean nightMode;
    private final SysKit sysKit;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IControl appControl;
    private RelativeLayout view;
    private boolean disposed;

    /**
     * @param activity the host screen, which implements IMainFrame
     * @param scrollHandle the page scroll thumb shown beside word documents, or null
     * @param viewMode the library's view mode; 0 is the normal page view
     * @param nightMode light text on a dark page
     */
    public MainControl(Activity activity, IScrollHandle scrollHandle, int viewMode, boolean nightMode) {
        this.activity = activity;
        this.frame = (IMainFrame) activity;
        this.scrollHandle = scrollHandle;
        this.nightMode = nightMode;
        this.sysKit = new SysKit(frame);
    }

    public MainControl(Activity activity, int viewMode, boolean nightMode) {
        this(activity, null, viewMode, nightMode);
    }

    /**
     * Reads the file and builds its view, then tells the host on the main thread through
     * openFileFinish; a file that cannot be read is reported through error(0).
     */
    public void openFile(String path) {
        frame.showProgressBar(true);
        try {
            String lower = path.toLowerCase();
            String extension = lower.substring(lower.lastIndexOf('.') + 1);
            int textColor = nightMode ? Color.LTGRAY : Color.BLACK;
            int pageColor = nightMode ? Color.BLACK : Color.WHITE;
            DocumentText text = DocumentText.read(path, frame.getTXTDefaultEncode());
            switch (extension) {
                case "ppt":
                case "pptx":
                    appControl = new PGControl(activity, text.parts, textColor, pageColor);
                    break;
                case "xls":
                case "xlsx":
                case "xlsm":
                    appControl = new SSControl(activity, text.parts, text.partNames, textColor, pageColor);
                    break;
                default:
                    appControl = new WPControl(activity, joined(text.parts), textColor, pageColor);
                    break;
            }
            view = new RelativeLayout(activity);
            view.setBackgroundColor(pageColor);
            view.addView(appControl.getView(), new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (scrollHandle != null && appControl instanceof WPControl) {
                final WPControl wp = (WPControl) appControl;
                scrollHandle.setupLayout(view, new Consumer<Object>() {
                    @Override
                    public void accept(Object fraction) {
                        wp.getWPView().scrollToFraction(((Number) fraction).floatValue());
                    }
                });
                scrollHandle.setPageNum(1);
                // The thumb follows the text as it scrolls.
                wp.getWPView().setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                    int range = ((ViewGroup) v).getChildAt(0).getHeight() - v.getHeight();
                    scrollHandle.setScroll(range > 0 ? (float) y / range : 0f);
                    scrollHandle.setPageNum(wp.getWPView().pageAtScroll() + 1);
                });
            }
        } catch (Exception e) {
            sysKit.getErrorKit().writerLog(e);
            handler.post(() -> {
                frame.showProgressBar(false);
                frame.error(0);
            });
            return;
        }
        handler.post(() -> {
            if (disposed) return;
            frame.showProgressBar(false);
            frame.openFileFinish();
        });
    }

    private static String joined(List<String> parts) {
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (out.length() > 0) out.append('\n');
            out.append(part);
        }
        return out.toString();
    }

    /** The document view, once openFile has read the file. */
    public View getView() {
        return view;
    }

    /** The open document's control: a WPControl, PGControl or SSControl. */
    public IControl getAppControl() {
        return appControl;
    }

    public SysKit getSysKit() {
        return sysKit;
    }

    public IMainFrame getMainFrame() {
        return frame;
    }

    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(null);
        if (appControl != null) {
            appControl.dispose();
            appControl = null;
        }
        if (view != null) {
            view.removeAllViews();
            view = null;
        }
    }

    /** Shows or hides the host's progress bar on the main thread. */
    public static void b(MainControl control, boolean visible) {
        control.handler.post(() -> control.frame.showProgressBar(visible));
    }
}
