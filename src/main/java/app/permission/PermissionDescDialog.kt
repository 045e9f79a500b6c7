package app.permission

import android.app.Activity
import android.app.AlertDialog

/**
 * Rationale for a plain Activity: an alert dialog showing why a permission is asked.
 */
class PermissionDescDialog(private val dialog: AlertDialog) : DescDialogView {

  companion object {
    fun show(activity: Activity, title: String, message: String): PermissionDescDialog {
      val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .create()
      dialog.show()
      return PermissionDescDialog(dialog)
    }
  }

  override fun close() {
    if (dialog.isShowing) {
      dialog.dismiss()
    }
  }
}
