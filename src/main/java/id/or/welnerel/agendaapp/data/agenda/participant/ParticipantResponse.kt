/*
 * The participant list reply, with a success flag and the participants, both set by Gson.
 */
package id.or.welnerel.agendaapp.data.agenda.participant

data class ParticipantResponse(val success: Boolean, val participants: List<Participant>)
