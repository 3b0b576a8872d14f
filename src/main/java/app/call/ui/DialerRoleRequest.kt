/*
 * Asks the system for the dialer role by launching RoleManager's role-request intent from the
 * given activity.
 */
package app.call.ui

import android.app.role.RoleManager
import android.content.Context
import com.telrelix.software.magiccontactdialer.activities.MainActivity

class DialerRoleRequest(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val roleManager = activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
        val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
        // The user's answer comes back to the activity's onActivityResult under request code 10.
        activity.startActivityForResult(intent, 10)
    }
}
