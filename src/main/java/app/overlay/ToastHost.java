/*
 * Contract for a toast-style message host that is initialized with the Application, shows text,
 * swaps its window spec and cancels.
 */
package app.overlay;

import android.app.Application;
import android.widget.Toast;

public interface ToastHost {
    // 初始化
    void init(Application application);
    // 显示消息
    void showText(CharSequence text);
    // 设置显示窗样式
    void setFloatView(FloatWindowSpec<?> spec);
    // 隐藏 显示窗
    void cancel();
    // 创建窗口
    Toast createToast(Application application);
}
