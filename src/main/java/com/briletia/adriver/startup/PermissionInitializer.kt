package com.briletia.adriver.startup

import initializer.FlutterBaseInitializer

/**
 * A step of the start-up chain whose work the code does not name; it runs in its place and does
 * nothing.
 */
class PermissionInitializer : FlutterBaseInitializer()
