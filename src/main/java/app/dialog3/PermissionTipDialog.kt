/*
 * Shows a permission tip as a full-width dialog anchored to the top of the screen, with a title
 * and body taken from the fragment arguments. show puts both strings in a Bundle and adds the
 * fragment by tag; onCreateView then picks a portrait or landscape binding, copies its two
 * TextViews into the lateinit fields and fills them through initView. onStart later sizes and
 * positions the window and lets the user dismiss it with back or an outside touch.
 */
package app.dialog3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.binding.DialogPermissionTopDescBinding
import app.binding.PermissionTopDescLandBinding
import com.melberen.common.utils.ScreenUtils2
import me.jessyan.autosize.internal.CancelAdapt

class PermissionTipDialog : AppCompatDialogFragment(), CancelAdapt {


    /**
     * Set in onCreateView from whichever binding is inflated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvContent: TextView

    lateinit var tvTitle: TextView


    /**
     * Must run only after onCreateView has set both fields. In landscape a line break goes before
     * the fixed suffix, so the title is split over two lines. With no arguments Bundle the safe
     * call yields null, and string concatenation turns that into the text "null".
     */
    fun initView(){
        if (ScreenUtils2.isPortrait()){
            tvTitle.setText(""+arguments?.getString(TITLE_KEY, "")+"使用说明")
        }else{
            tvTitle.setText(""+arguments?.getString(TITLE_KEY, "")+"\n使用说明")
        }

        tvContent.setText(arguments?.getString(CONTENT_KEY, ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var rootView: ViewBinding

        // Orientation is read once at inflation, and the two layouts name their views differently,
        // so each branch maps its own views onto the shared fields.
        if (ScreenUtils2.isPortrait()){
            var bindView= DialogPermissionTopDescBinding.inflate(inflater,container,false)

            tvTitle=bindView.tvPermissionTitle
            tvContent=bindView.tvPermissionContent
            rootView= bindView
        }else{
            var bindView= PermissionTopDescLandBinding.inflate(inflater,container,false)

            tvTitle=bindView.titleText
            tvContent=bindView.contentText
            rootView= bindView
        }



        initView()
        return rootView.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
        }
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes.let { attr ->
                attr.x = 0
                attr.y = 0
                attr.gravity = Gravity.TOP
                it.attributes = attr
            }
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0.7f)
        }
    }

    companion object {
        const val TITLE_KEY = "KEY_TITLE"
        const val CONTENT_KEY = "KEY_CONTENT"

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            title: String,
            content: String
        ): PermissionTipDialog {
            var dialog = PermissionTipDialog()
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(CONTENT_KEY, content)
            dialog.arguments = bundle
            // The fragment is added without a container under the class name as tag. Nothing
            // checks that tag first, so each call adds another instance, and
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(
                dialog,
                PermissionTipDialog::class.java.name
            )
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }
}
