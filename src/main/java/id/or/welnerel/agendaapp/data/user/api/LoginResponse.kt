/*
 * Login reply: a success flag, the server's info text shown on a wrong password, and the user.
 */
package id.or.welnerel.agendaapp.data.user.api

import id.or.welnerel.agendaapp.data.user.User

data class LoginResponse(val success: Boolean, val info: String, val user: User)
