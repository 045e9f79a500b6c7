/*
 * Declares an empty class with no members or behavior.
 */
package com.briletia.driver.share

class ShareUtils
