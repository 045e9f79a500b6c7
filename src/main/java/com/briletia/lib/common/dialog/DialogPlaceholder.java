/*
 * Declares an empty final class with no members or behavior.
 */
package com.briletia.lib.common.dialog;

public final class DialogPlaceholder {

}
