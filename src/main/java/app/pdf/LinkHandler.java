package app.pdf;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * 1. [超链接处理器]
 */
public interface LinkHandler {
    /**
     * 1. [超链接打开回调]
     *
     * @param link [link]
     */
    void handleLink(LinkTapEvent link);
}
