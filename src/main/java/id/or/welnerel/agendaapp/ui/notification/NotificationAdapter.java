/*
 * Fills a RecyclerView with notification rows. onCreateViewHolder inflates list_notification, and
 * onBindViewHolder fills the title, description and creation time from the list entry at that
 * position. A click on a row passes its notification to NotificationContract.View.onDataClicked.
 * The list is held by reference: refresh swaps in a new list object, add appends to whichever list
 * is current, and both redraw every row.
 */
package id.or.welnerel.agendaapp.ui.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.data.notification.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NotificationContract.View notificationView;
    private Context context;
    private List<Notification> notifications;

    public NotificationAdapter(Context context, NotificationContract.View notificationView, List<Notification> notifications) {
        this.context = context;
        this.notificationView = notificationView;
        this.notifications = notifications;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Reassigned on every bind, so a recycled holder always reports the notification it
         * currently shows.
         */
        public Notification notification;

        @BindView(R.id.notification_list_layout)
        RelativeLayout layout;

        @BindView(R.id.notification_list_title)
        TextView title;

        @BindView(R.id.notification_list_desc)
        TextView desc;

        @BindView(R.id.notification_list_time)
        TextView datetime;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            notificationView.onDataClicked(notification);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the context given to the constructor with the parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification, parent, false);
        return new NotificationAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        NotificationAdapter.ListViewHolder listViewHolder = (NotificationAdapter.ListViewHolder) holder;
        listViewHolder.notification = notifications.get(position);
        // The holder is its own listener, so a tap goes through ListViewHolder.onClick with the
        // holder's current notification.
        listViewHolder.itemView.setOnClickListener(listViewHolder);

        listViewHolder.title.setText(listViewHolder.notification.getTitle());
        listViewHolder.desc.setText(listViewHolder.notification.getDescription());
        listViewHolder.datetime.setText(listViewHolder.notification.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void refresh(List<Notification> notificationList) {
        // Clears the old list object before switching the field to notificationList. The adapter
        // then uses the caller's list directly, and later add calls append into it.
        notifications.clear();
        notifications = notificationList;
        notifyDataSetChanged();
    }

    public void add(List<Notification> notificationList) {
        // Appends after the existing rows. notifyDataSetChanged redraws all rows, not just the new
        // range.
        notifications.addAll(notificationList);
        notifyDataSetChanged();
    }
}
