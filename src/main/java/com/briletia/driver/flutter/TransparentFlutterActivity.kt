package com.briletia.driver.flutter

/**
 * 透明背景的Flutter页面容器（透明主题由清单中的 activity 声明给出）
 */
class TransparentFlutterActivity : FlutterActivity()
