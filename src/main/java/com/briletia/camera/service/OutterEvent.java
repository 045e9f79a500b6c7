package com.briletia.camera.service;

/**
 * Outer event types sent through EventManager.sendOutterEvent. No code names any event yet, so
 * the type has no constants.
 */
public enum OutterEvent {
}
