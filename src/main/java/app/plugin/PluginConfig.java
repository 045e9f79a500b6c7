/*
 * Configuration contract for starting plugins: implementations supply the initializer classes to
 * run, enabled, background and lazy flags, an Executor for the work, and a priority.
 */
package app.plugin;

import initializer.FlutterBaseInitializer;

import androidx.annotation.IntRange;

import java.util.List;
import java.util.concurrent.Executor;

public interface PluginConfig {
    boolean isEnabled();

    boolean isBackground();

    /**
     * @return 插件列表
     */
    List<Class<? extends FlutterBaseInitializer>> getPluginClasses();

    boolean isLazy();

    /**
     * @return 任务执行者
     */
    Executor getExecutor();

    /**
     * @return 优先级，取值范围：[-2 .. +19]
     */
    @IntRange(from = -2, to = 19)
    int priority();
}
