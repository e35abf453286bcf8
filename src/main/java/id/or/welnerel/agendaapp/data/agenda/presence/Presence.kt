/*
 * A single presenceStatus text; in the check-in tests it holds the recorded time.
 */
package id.or.welnerel.agendaapp.data.agenda.presence

data class Presence(val presenceStatus: String)
