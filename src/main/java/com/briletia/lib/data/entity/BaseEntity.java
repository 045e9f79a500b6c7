package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * 实体基类：可序列化，便于在页面之间传递
 */
public class BaseEntity implements Serializable {
}
