package com.briletia.camera.service;

/**
 * Inner event types sent through EventManager.sendInnerEvent. No code names any event yet, so
 * the type has no constants.
 */
public enum IntterEvent {
}
