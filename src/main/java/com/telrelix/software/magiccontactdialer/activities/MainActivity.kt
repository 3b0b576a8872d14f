/*
 * Runs the dialer keypad screen: onCreate requests the call permission, warns about the
 * lock-screen display permission on one manufacturer's devices, wires the keypad to the phone
 * number field, and prompts to become the default dialer. It then handles deep links with the
 * magiccontactdialer scheme, whose payload query parameter carries JSON. Interaction ids and
 * states from that JSON go to private shared preferences, and any number found is offered in a
 * confirmation dialog before placeCall sends an ACTION_CALL intent. The hasCallPermission flag
 * gates every call.
 */
package com.telrelix.software.magiccontactdialer.activities

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.call.ui.ClearTextLongClickListener
import app.call.ui.DialNumberClickListener
import app.call.ui.DialerRoleRequest
import app.call.ui.DialogClickListener
import app.call.ui.KeypadDigitListener
import app.call.ui.KeypadSpecialListener
import ui.KeypadBackspaceListener
import ui.PermissionResultCallback
import com.telrelix.software.magiccontactdialer.R
import org.json.JSONException
import org.json.JSONObject

public class MainActivity : AppCompatActivity() {
    /**
     * Read once in onCreate; placeCall checks it and skips the call without notice while it is
     * false.
     */
    var hasCallPermission = false
    /**
     * Must be registered in onCreate, before the activity is started, as the activity result API
     * requires.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Caches the phone TextView so repeated lookups skip findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        setContentView(R.layout.activity_main)

        //Check for permission
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))
        // Only CALL_PHONE is checked, so the list below holds at most that one entry, and the
        // launcher runs only when it is missing.
        hasCallPermission = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED

        val missingPermissions = mutableListOf<String>()

        if (!hasCallPermission) {
            missingPermissions.add("android.permission.CALL_PHONE")
        }

        if (missingPermissions.isNotEmpty()) {
            permissionLauncher.launch(missingPermissions.toTypedArray())
        }

        //Check Display on the lock screen permission
        var isLockShown = false
        // The AppOps check looks up checkOpNoThrow by reflection; any failure, such as the method
        // being absent, is swallowed and leaves isLockShown false.
        try {
            val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            val checkOpNoThrowMethod = AppOpsManager::class.java.getDeclaredMethod(
                "checkOpNoThrow", Int::class.java, Int::class.java, String::class.java
            )
            isLockShown =
                (checkOpNoThrowMethod.invoke(
                    appOpsManager,
                    10020,
                    Binder.getCallingUid(),
                    packageName
                ) as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
        }
        // The warning appears only when the manufacturer name matches case-insensitively and the
        // op was not confirmed allowed, which includes the case where reflection failed.
        if (!isLockShown && android.os.Build.MANUFACTURER != null && android.os.Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {

            val builder = AlertDialog.Builder(this)
            builder.setMessage("Permita a funcionalidade 'Mostrar no Ecr\u00e3 de bloqueio' e 'Mostrar janelas pop-up enquanto executar em segundo plano' para usar a aplica\u00e7\u00e3o corretamente.")
            builder.setTitle("Falta de permiss\u00f5es")
            builder.setPositiveButton("Defini\u00e7\u00f5es", DialogClickListener(1, this))
            val dialog = builder.create()
            dialog.show()
        }

        //Get Views
        val btn0 = findViewById<Button>(R.id.btn_0)
        val btn1 = findViewById<Button>(R.id.btn_1)
        val btn2 = findViewById<Button>(R.id.btn_2)
        val btn3 = findViewById<Button>(R.id.btn_3)
        val btn4 = findViewById<Button>(R.id.btn_4)
        val btn5 = findViewById<Button>(R.id.btn_5)
        val btn6 = findViewById<Button>(R.id.btn_6)
        val btn7 = findViewById<Button>(R.id.btn_7)
        val btn8 = findViewById<Button>(R.id.btn_8)
        val btn9 = findViewById<Button>(R.id.btn_9)
        val btnStar = findViewById<Button>(R.id.btn_star)
        val btnCardinal = findViewById<Button>(R.id.btn_cardinal)

        val btnBackspace = findViewById<ImageButton>(R.id.btn_backspace)
        val btnChamar = findViewById<Button>(R.id.btn_chamar)
        val tvPhone = findViewById<TextView>(R.id.tv_phone)

        //Place button Listeners
        btn0.setOnClickListener(KeypadDigitListener(this, 0))
        btn1.setOnClickListener(KeypadDigitListener(this, 2))
        btn2.setOnClickListener(KeypadSpecialListener(this, 1))
        btn3.setOnClickListener(KeypadDigitListener(this, 3))
        btn4.setOnClickListener(KeypadSpecialListener(this, 2))
        btn5.setOnClickListener(KeypadDigitListener(this, 4))
        btn6.setOnClickListener(KeypadSpecialListener(this, 3))
        btn7.setOnClickListener(KeypadDigitListener(this, 5))
        btn8.setOnClickListener(KeypadSpecialListener(this, 4))
        btn9.setOnClickListener(KeypadDigitListener(this, 6))
        btnCardinal.setOnClickListener(KeypadSpecialListener(this, 0))
        btnStar.setOnClickListener(KeypadDigitListener(this, 1))

        // Backspace and clear act directly on tvPhone, and the call button reads its number from
        // the same view.
        btnBackspace.setOnClickListener(KeypadBackspaceListener(2, tvPhone))
        btnBackspace.setOnLongClickListener(ClearTextLongClickListener(tvPhone))
        btnChamar.setOnClickListener(DialNumberClickListener(this, tvPhone))

        //Check if App is Default Dialer
        val telecomManager = getSystemService(TELECOM_SERVICE) as TelecomManager
        // Compares this package with the system's current default dialer; a null default counts as
        // not default.
        val isDefaultDialer = packageName == telecomManager.defaultDialerPackage
        if (!isDefaultDialer) {
            // The role request object is built up front and handed to the positive-button listener
            // of the dialog.
            val dialerRequest = DialerRoleRequest(this)

            val builder = AlertDialog.Builder(this)
            builder.setMessage("A aplica\u00e7\u00e3o n\u00e3o est\u00e1 definida como aplica\u00e7\u00e3o de telefone predefinida.\n")
            builder.setTitle("Magic Contact Dialer")
            builder.setPositiveButton("Definir como predef.", DialogClickListener(0, dialerRequest))
            val dialog = builder.create()
            dialog.show()
        }

        //Get deep link
        if (intent.data != null) {
            // intent.data is read into a local so the null check smart-casts.
            val data = intent.data
            if (data!=null) {
                // For host custom, the interaction field is saved and the payload field is treated
                // as the number, always offered with speakerphone on.
                if (((data.scheme == "magiccontactdialer") && (data.host == "custom"))) {
                    val payloadString = data.getQueryParameter("payload")
                    if (payloadString != null) {
                        // Malformed JSON returns from onCreate and skips the rest of the deep-link
                        // handling; the keypad is already wired by then.
                        val json = try { JSONObject(payloadString) } catch (e: JSONException) { return }
                        if (json.has("interaction")) {
                            val interactionId = json.getString("interaction")
                            saveSharedPreference("spInteraction", interactionId)
                            Log.d("Debug", "Received interaction:$json ${json.getString("interaction")}")
                        }
                        if (json.has("payload")) {
                            val number = json.getString("payload")
                            confirmCall(number,true)

                            Log.d("Debug", "Received payload:$json ${json.getString("payload")}")
                        }


                    }
                }
                // For host emmitcall, a payload like
                // {"interaction":"a1","interactionState":"open","speaker":"true","number":"123"}
                // saves a1 and open, then asks to call 123 on speakerphone.
                if (((data.scheme == "magiccontactdialer") && (data.host == "emmitcall"))) {
                    val payloadString = data.getQueryParameter("payload")
                    Log.d("Debug","Payload String: $payloadString")
                    if (payloadString != null) {
                        val json = try { JSONObject(payloadString) } catch (e: JSONException) { return }
                        if (json.has("interaction")) {
                            val interactionId = json.getString("interaction")
                            saveSharedPreference("spInteraction", interactionId)
                            Log.d("Debug", "Received interaction:${json.getString("interaction")}")
                        }
                        // Here the payload field is only logged, unlike the custom host, where it
                        // is the number.
                        if (json.has("payload")) {
                            Log.d("Debug", "Received payload(ContactInfo): " + json.getString("payload"))
                        }

                        if(json.has("interactionState")){
                            val state = json.getString("interactionState")
                            saveSharedPreference("spInteractionState", state)
                            Log.d("Debug", "Received interaction State: "+json.getString("interactionState"))
                        }

                        // Speaker is on only when the value reads exactly "true"; if it is absent
                        // or holds any other string, it stays false.
                        var shouldUseSpeaker = false
                        if (json.has("speaker")) {
                            shouldUseSpeaker = json.getString("speaker")=="true"

                        }
                        // Without a number field nothing is dialed, though the interaction values
                        // are still saved.
                        if (json.has("number")) {
                            Log.d("Debug", "Received number: " + json.getString("number"))
                            val number = json.getString("number")
                            confirmCall(number, shouldUseSpeaker)
                        }
                    }
                }
            }



        }
    }

    /**
     * Only request code 10 is handled, and only to log whether the result was RESULT_OK; other
     * codes get just the superclass handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                Log.d("Debug", "onActivityResult -- Is Default Dialer")
            } else {
                Log.d("Debug", "onActivityResult -- IS NOT Default Dialer")
            }
        }
    }


    /**
     * The view is cached under tv_phone after the first successful lookup; when findViewById finds
     * nothing, null is returned and nothing is cached, so the next call searches again.
     */
    public fun getPhoneView(id: Int): View? {
        return viewCache.getOrPut(R.id.tv_phone) {
            findViewById(R.id.tv_phone) ?: return null
        }
    }

    /**
     * Rebuilds the whole string, so text "12" plus "3" gives "123"; a missing view makes the cast
     * throw.
     */
    public fun appendDigit(digit: String) {
        (getPhoneView(R.id.tv_phone) as TextView).text =
        (getPhoneView(R.id.tv_phone) as TextView).text.toString() + digit
    }

    public fun placeCall(number: String, shouldUseSpeaker: Boolean) {
        if (hasCallPermission) {
            // fromParts encodes the number as the scheme-specific part, so characters like # are
            // escaped rather than read as a fragment.
            val uri = Uri.fromParts("tel", number, null)
            val intent = Intent(Intent.ACTION_CALL, uri)
            if (shouldUseSpeaker) {
                // The telecom extra is named by its string value and asks the platform to start
                // the call on speakerphone.
                intent.putExtra("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE", true)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    // A deep link may come from any page or app, so its call waits for the user's confirmation.
    private fun confirmCall(number: String, shouldUseSpeaker: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Ligar para $number?")
        builder.setTitle("Magic Contact Dialer")
        builder.setPositiveButton("Ligar", DialogClickListener(0, { placeCall(number, shouldUseSpeaker) }))
        builder.setNegativeButton("Cancelar", null)
        builder.create().show()
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so callers do not
     * block; a repeated key overwrites the earlier value.
     */
    public fun saveSharedPreference(key: String, value: String) {
        val sharedPreferences: SharedPreferences = getSharedPreferences("SHARED_MAGIC_CONTACT_DIALER", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
