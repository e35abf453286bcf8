/*
 * The notification list reply; unlike the other replies it carries no success flag.
 */
package id.or.welnerel.agendaapp.data.notification

data class NotificationResponse(val notifications: List<Notification>)
