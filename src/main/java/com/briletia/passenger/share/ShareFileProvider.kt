/*
 * Declares the app's own FileProvider subclass, with no added behavior.
 */
package com.briletia.passenger.share

import androidx.core.content.FileProvider

class ShareFileProvider : FileProvider()
