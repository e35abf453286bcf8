/*
 * Repository that currently forwards every notification load unchanged to the remote source,
 * adding no caching or merging.
 */
package id.or.welnerel.agendaapp.data.notification

import android.content.Context

class NotificationRepo(internal var context: Context) : NotificationDataSource {
    internal var notificationRemote: NotificationRemote = NotificationRemote(context)

    override fun load(callback: NotificationDataSource.LoadCallback) {
        notificationRemote.load(callback)
    }

}
