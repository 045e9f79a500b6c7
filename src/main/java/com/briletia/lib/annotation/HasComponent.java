package com.briletia.lib.annotation;

/**
 * 获取app层提供的Component
 *
 * <T> 将component类型转换为相应的component类型
 * 方法定义参考例子：
 * @SuppressWarnings("unchecked")
 * @Override
 * public <T> T getComponent() {
 *     return (T) component;
 * }
 */
public interface HasComponent {
    <T> T getComponent();
}
