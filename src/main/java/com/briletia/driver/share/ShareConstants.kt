/*
 * Declares an empty class with no fields, methods or state.
 */
package com.briletia.driver.share

class ShareConstants
