package app.pdf;

import navi.NaviConverter;

/**
 * 1. [超链接处理器]
 */
public interface LinkHandler {
    /**
     * 1. [超链接打开回调]
     *
     * @param link [link]
     */
    void handleLink(NaviConverter link);
}
