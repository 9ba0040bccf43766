/*
 * Shows the code-entry page of a registration. newInstance stores the phone, email and a social
 * flag in the fragment arguments. The title shows the phone after a +7 prefix. The button passes
 * the trimmed code to the presenter of the hosting SocialNetworkAuthActivity.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.activity.SocialNetworkAuthActivity

/**
 * The confirmation of a registration: the code sent to the phone, handed to the registering
 * screen's presenter.
 */
class SignupFragment : Fragment() {

    companion object {
        fun newInstance(phone: String?, email: String?, social: Boolean) = SignupFragment().apply {
            arguments = bundleOf("phone" to phone, "email" to email, "social" to social)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signup_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle).text = "+7 " + requireArguments().getString("phone")
        // The cast ties this fragment to SocialNetworkAuthActivity; under any other host the tap
        // throws ClassCastException. The code is read at tap time, and an empty input is passed on
        // as it is.
        view.findViewById<View>(R.id.btnCode).setOnClickListener {
            val code = view.findViewById<EditText>(R.id.codeInput).text.toString().trim()
            (requireActivity() as SocialNetworkAuthActivity).socialNetworkAuthActivityPresenter.onCodeEntered(code)
        }
    }
}
