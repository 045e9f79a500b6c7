package com.melberen.common.utils

import android.content.Context
import android.widget.Toast

fun showShortToast(context: Context, message: CharSequence) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
