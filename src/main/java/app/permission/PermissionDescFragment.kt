package app.permission

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Rationale for a FragmentActivity: a dialog fragment showing why a permission is asked.
 */
class PermissionDescFragment : DialogFragment(), DescDialogView {

  companion object {
    private const val KEY_TITLE = "title"
    private const val KEY_MESSAGE = "message"
    private const val TAG = "PermissionDescFragment"

    fun show(activity: FragmentActivity, title: String, message: String): PermissionDescFragment {
      val fragment = PermissionDescFragment()
      fragment.arguments = Bundle().apply {
        putString(KEY_TITLE, title)
        putString(KEY_MESSAGE, message)
      }
      fragment.isCancelable = false
      fragment.show(activity.supportFragmentManager, TAG)
      return fragment
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(requireContext())
      .setTitle(arguments?.getString(KEY_TITLE))
      .setMessage(arguments?.getString(KEY_MESSAGE))
      .create()
  }

  override fun close() {
    dismissAllowingStateLoss()
  }
}
