/*
 * Builds the login form in code, posts an rpcActionLogin through rpcReaderManager, and handles the
 * answer on the main thread. A success goes to signedIn, which stores the token and the merchant's
 * details and closes the screen. A refusal shows its message and enables the button again.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogin
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.network.rpcReaderManager
import javax.inject.Inject
import org.json.JSONObject

/**
 * The SDK's login: the merchant's email and password go to the sign-in ("auth"/"login"); the token that comes
 * back is kept in the IdentityModel, and the screen closes with RESULT_OK. A refusal is shown under the fields.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * These fields are filled by the inject call in onCreate, so they must not be read before it.
     */
    @Inject lateinit var mIdentityModel: IdentityModel
    @Inject lateinit var mIdentityPreferencesManager: IdentityPreferencesManager
    @Inject lateinit var mRpcReaderManager: rpcReaderManager
    @Inject lateinit var mAffiliateModel: AffiliateModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the views built below take it.
        setTheme(R.style.Theme_SumUp)
        super.onCreate(savedInstanceState)
        // Must run before the next lines, which read the injected fields.
        DaggerHandler.getReaderComponent().inject(this)
        // Overwrites the shared affiliate key with the extra; it is null when the intent carries
        // no key.
        mAffiliateModel.affiliateKey = intent.getStringExtra(EXTRA_AFFILIATE_KEY)
        val username = EditText(this).apply {
            id = R.id.et_username
            hint = getString(R.string.sumup_login_username)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Prefills the username that signedIn stored after the last sign-in.
            setText(mIdentityPreferencesManager.username)
        }
        val password = EditText(this).apply {
            id = R.id.et_password
            hint = getString(R.string.sumup_login_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val error = TextView(this).apply { id = R.id.tv_login_error; setTextColor(Color.rgb(0xC0, 0, 0)) }
        val login = Button(this).apply { id = R.id.btn_login; text = getString(R.string.sumup_login_button) }
        login.setOnClickListener {
            // The button stays disabled while the call is under way so it cannot be posted twice.
            // Only a refusal enables it again, because a success closes the screen.
            login.isEnabled = false
            error.text = ""
            // The username is trimmed but the password is sent as typed. The callbacks run on the
            // main thread, so they can touch the views.
            mRpcReaderManager.postAction(rpcActionLogin(username.text.toString().trim(), password.text.toString(), ::signedIn) { refused ->
                error.text = refused.message
                login.isEnabled = true
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(this@LoginActivity).apply { text = getString(R.string.sumup_login_title); textSize = 22f })
            // The views are stacked in this order: title, username, password, button, error line.
            listOf(username, password, login, error).forEach(::addView)
        })
    }

    /** Keeps the token and the merchant's details the sign-in answered with. */
    private fun signedIn(merchant: JSONObject) {
        // access_token is required, since getString throws when it is absent. The other fields are
        // read with optString and fall back instead.
        mIdentityModel.accessToken = merchant.getString("access_token")
        // Without the key, optString returns "", which is stored as an empty code.
        mIdentityModel.merchantCode = merchant.optString("merchant_code")
        mIdentityPreferencesManager.username = merchant.optString("username")
        // Reads the code back after it was stored, so both keys hold the same value.
        mIdentityPreferencesManager.lastLoggedInMerchantCode = mIdentityModel.merchantCode
        // The null fallback keeps an absent field as null, and storing null removes the key.
        mIdentityPreferencesManager.country = merchant.optString("country", null)
        mIdentityPreferencesManager.businessName = merchant.optString("business_name", null)
        mIdentityPreferencesManager.currencyCode = merchant.optString("currency", null)
        // The result is set before finish() so that the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_AFFILIATE_KEY = "affiliate-key"

        /**
         * A null key is put as a null extra, and onCreate then stores null.
         */
        @JvmStatic
        fun getIntent(context: Context, affiliateKey: String?): Intent =
            Intent(context, LoginActivity::class.java).putExtra(EXTRA_AFFILIATE_KEY, affiliateKey)
    }
}
