/*
 * Shows a list of Materi items in a RecyclerView, each row with a title, a description and a
 * download icon, and downloads a row's file through the system DownloadManager when its icon is
 * tapped. downloadFile queues the request and records the returned ID in downloadIds. The
 * completion receiver, registered in the constructor, takes each finished ID out of that list and
 * posts one summary notification when none are left. refresh and add replace or extend the backing
 * list and redraw all rows.
 */
package id.or.welnerel.agendaapp.ui.materi;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.or.welnerel.agendaapp.R;
import id.or.welnerel.agendaapp.data.agenda.materi.Materi;
import id.or.welnerel.agendaapp.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MateriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Materi> materiList;

    private Context context;

    /**
     * ID returned by the most recent enqueue.
     */
    long refid = 0;
    /**
     * IDs of downloads started here and not yet reported complete. The receiver uses it to know
     * when the last one has finished.
     */
    ArrayList<Long> downloadIds = new ArrayList<>();
    DownloadManager downloadManager;

    BroadcastReceiver onComplete =new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // -1 is used when the broadcast carries no download ID, so it never matches a queued
            // ID.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The long is boxed, so remove(Object) runs and removes by value, not by index. It
            // returns false for downloads this adapter did not start. Example: queued IDs 5 and 6.
            // Completion of 5 leaves [6] and posts nothing. Completion of 6 leaves [] and posts
            // the notification.
            if (downloadIds.remove(referenceId) && downloadIds.isEmpty()) {
                Timber.d("DownloadManager-RefId %s", referenceId);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "download")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("YPT Rapim").setContentText("All Download completed");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Fixed ID 455, so a later "all done" notice replaces an earlier one.
                notificationManager.notify(455, mBuilder.build());
            }
        }
    };

    public MateriAdapter(Context context, List<Materi> data) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
        this.materiList = data;
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // From here on, context is the RecyclerView's context. downloadFile and the completion
        // receiver use this one.
        context = viewGroup.getContext();
        View listItem= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_materi, viewGroup, false);
        return new MateriAdapter.ListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ListViewHolder listHolder = (ListViewHolder) viewHolder;

        listHolder.materi = materiList.get(i);
        listHolder.itemView.setOnClickListener(listHolder);
        listHolder.title.setText(listHolder.materi.getTitle());
        listHolder.subTitle.setText(listHolder.materi.getDescription());
        listHolder.materiDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listHolder.materi is read when the icon is tapped, so a recycled row downloads
                // the item it shows at that moment.
                downloadFile(listHolder.materi.getLinkDownload());
            }
        });
    }

    @Override
    public int getItemCount() {
        return materiList.size();
    }

    public void refresh(List<Materi> lst) {
        // Empties the list object held until now, which may be the caller's, and then adopts lst
        // as the list that add will append to.
        this.materiList.clear();
        this.materiList = lst;
        notifyDataSetChanged();
    }

    public void add(List<Materi> lst) {
        materiList.addAll(lst);
        notifyDataSetChanged();
    }

    private void downloadFile(String url) {

        // The file name taken from the URL is used in the toast, in the download title and as the
        // file name on disk.
        String fileName = AppUtil.getFileNameFromUrl(url);
        String downloadNotification = context.getString(R.string.label_dowload)+" "+ fileName;

        Uri link = Uri.parse(url);
        Toast.makeText(context, downloadNotification, Toast.LENGTH_SHORT).show();

        DownloadManager.Request request = new DownloadManager.Request(link);
        // The download may use Wi-Fi or mobile data, but not mobile data while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(context.getString(R.string.app_name)+ " " + downloadNotification);
        request.setDescription(downloadNotification);
        String subPath = "/YPT_RAPIM/" + fileName;
        // Saves to Downloads/YPT_RAPIM/<fileName> in public external storage. A file with the same
        // name can already exist there when the same URL is downloaded again.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the ID that the completion broadcast later carries. Storing it in
        // downloadIds lets the receiver match that broadcast to this request.
        refid = downloadManager.enqueue(request);
        downloadIds.add(refid);
        Timber.d("DownloadRef %s", refid);
    }


    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.materi_list_title)
        TextView title;

        @BindView(R.id.materi_list_subtitle)
        TextView subTitle;

        @BindView(R.id.materi_list_download)
        ImageView materiDownload;

        public Materi materi;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
