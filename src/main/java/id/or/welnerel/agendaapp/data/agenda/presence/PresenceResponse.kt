/*
 * Reply to a presence call: a flag, the server's message and the presence itself.
 */
package id.or.welnerel.agendaapp.data.agenda.presence

data class PresenceResponse(val success: Boolean, val message: String, val presence: Presence)
