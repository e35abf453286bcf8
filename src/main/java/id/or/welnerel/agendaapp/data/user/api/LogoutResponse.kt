/*
 * Logout reply, which carries only whether the server accepted it.
 */
package id.or.welnerel.agendaapp.data.user.api

data class LogoutResponse(val success: Boolean)
