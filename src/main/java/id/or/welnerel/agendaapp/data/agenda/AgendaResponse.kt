/*
 * Gson's shape for the agenda list reply: a success flag plus the agendas.
 */
package id.or.welnerel.agendaapp.data.agenda

data class AgendaResponse(val success: Boolean, val agendas: List<Agenda>)
