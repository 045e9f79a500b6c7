package com.briletia.lib.utils.encode;

import java.io.IOException;

/**
 * 编解码流结束的信号（解码器捕获后停止读取）
 */
public class CEStreamException extends IOException {
}
